/*
 * Wraps a MutableState and routes a one-argument event to one of four helpers. Kinds 0 and 1 go to
 * the digit-input helpers in TvModeActivityKt, and higher kinds go to TvWebViewActivity.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class TvStateCallback implements Function1 {
    public final MutableState state;
    public final int kind;

    public TvStateCallback(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TvModeActivityKt.updateDigitInput(this.state, (String) obj);
            case 1:
                // Kind 1 unboxes a Character before calling appendDigit, so a null or
                // non-Character argument throws.
                char charValue = ((Character) obj).charValue();
                return TvModeActivityKt.appendDigit(this.state, charValue);
            case 2:
                return TvWebViewActivity.setCurrentUrl(this.state, (String) obj);
            default:
                // Any kind above 2 casts the argument to z_2 for onStateEvent, while kind 2
                // expects a String for setCurrentUrl.
                return TvWebViewActivity.onStateEvent(this.state, (z_2) obj);
        }
    }
}
