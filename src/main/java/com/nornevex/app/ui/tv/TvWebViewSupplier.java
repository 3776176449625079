/*
 * Pairs a MutableState with a Function0 and, when invoked, passes both to one of three back
 * handlers. Kind 0 uses TvModeActivityKt.handleBack, kind 1 uses
 * WebViewActivityKt.handleBackPress, and any other kind uses handleBackNavigation.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.web.WebViewActivityKt;

import kotlin.jvm.functions.Function0;

public final class TvWebViewSupplier implements Function0 {
    /**
     * Handed to the chosen helper rather than invoked here, so whether it runs depends on that
     * helper.
     */
    public final Function0 onBack;
    public final MutableState webViewRef;
    public final int kind;

    public TvWebViewSupplier(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onBack = function0;
        this.webViewRef = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.onBack;
        MutableState mutableState = this.webViewRef;
        switch (i) {
            case 0:
                // The state comes before the callback in every call, which is the reverse of the
                // constructor order.
                return TvModeActivityKt.handleBack(mutableState, function0);
            case 1:
                return WebViewActivityKt.handleBackPress(mutableState, function0);
            default:
                return WebViewActivityKt.handleBackNavigation(mutableState, function0);
        }
    }
}
