/*
 * Wraps a click callback in a composable Function2 that draws one of three TvShellKt buttons:
 * primaryButton for kind 0, filledButton for kind 1 and textButton for any other kind.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvShellContentWrapper implements Function2 {
    /**
     * The callback is handed to the button function rather than called here, so it runs only when
     * that composable invokes it.
     */
    public final Function0 action;
    public final int kind;

    public TvShellContentWrapper(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = this.kind;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                return TvShellKt.primaryButton(function0, composer, intValue);
            case 1:
                return TvShellKt.filledButton(function0, composer, intValue);
            default:
                return TvShellKt.textButton(function0, composer, intValue);
        }
    }
}
