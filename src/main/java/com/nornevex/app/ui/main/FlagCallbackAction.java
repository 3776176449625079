/*
 * Pairs a boolean with a callback as a no-argument action whose rule for running the callback
 * depends on kind. Kinds 0 and 1 delegate that rule to helpers, and any other kind applies it
 * inline.
 */
package com.nornevex.app.ui.main;

import com.nornevex.app.ui.tv.TvShellKt;

import kotlin.jvm.functions.Function0;

import x7.i0_2;

public final class FlagCallbackAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Function0 callback;

    public FlagCallbackAction(boolean flag, Function0 callback, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object result = MainActivityKt.dismissIfNotForced(this.callback, this.flag);
                return result;
            case 1:
                Object invokeUnless = TvShellKt.invokeUnless(this.callback, this.flag);
                return invokeUnless;
            default:
                // The inline case runs the callback only when flag is true. It ignores the
                // callback's result and returns i0_2.a on both paths.
                if (this.flag) {
                    this.callback.invoke();
                }
                return i0_2.a;
        }
    }
}
