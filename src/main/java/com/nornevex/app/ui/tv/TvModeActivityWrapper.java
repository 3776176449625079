/*
 * Adapts a completion callback into a Function0 by passing it to one of two TvModeActivityKt
 * helpers: applyNumberPadInput for kind 0 and bindClickHandler for any other kind.
 */
package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function0;

public final class TvModeActivityWrapper implements Function0 {
    public final Function0 onComplete;
    public final int kind;

    public TvModeActivityWrapper(Function0 function0, int i) {
        this.kind = i;
        this.onComplete = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The helper receives the callback itself, not its result, so whether and when it
                // runs is up to that helper.
                return TvModeActivityKt.applyNumberPadInput(this.onComplete);
            default:
                return TvModeActivityKt.bindClickHandler(this.onComplete);
        }
    }
}
