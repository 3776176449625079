/*
 * Returns argument-free callbacks that each call one of three TvShellKt ignore helpers. Kind 0
 * calls ignoreDismiss, kind 1 calls ignoreAction, and 2 and above all call ignoreClick.
 */
package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function0;

public final class TvShellSupplier implements Function0 {
    public final int kind;

    public TvShellSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TvShellKt.ignoreDismiss();
            case 1:
                return TvShellKt.ignoreAction();
            default:
                return TvShellKt.ignoreClick();
        }
    }
}
