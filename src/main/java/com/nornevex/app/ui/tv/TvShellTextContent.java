/*
 * Pairs a String with a callback and renders them in one of two composables. The constructor's
 * argument order sets the kind. (String, Function0) gives kind 1, which calls
 * TextInfoActivityKt.invokeScaffold. (Function0, String) gives kind 0, which calls
 * TvShellKt.actionButton.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.info.TextInfoActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvShellTextContent implements Function2 {
    public final Function0 action;
    public final String text;
    public final int kind;

    /**
     * Swapping the argument order at a call site changes which composable is drawn, because the
     * kind is never passed explicitly.
     */
    public TvShellTextContent(String str, Function0 function0) {
        this.kind = 1;
        this.text = str;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = this.kind;
        String str = this.text;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                return TvShellKt.actionButton(str, function0, composer, intValue);
            default:
                return TextInfoActivityKt.invokeScaffold(str, function0, composer, intValue);
        }
    }

    public TvShellTextContent(Function0 function0, String str) {
        this.kind = 0;
        this.action = function0;
        this.text = str;
    }
}
