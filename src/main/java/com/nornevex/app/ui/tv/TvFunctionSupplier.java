/*
 * Binds a caller-supplied Function1 to one fixed choice so that a button can trigger it with no
 * arguments. Kind 0 runs zeroKeyAction, kinds 1 to 3 select the live, channels and highlights
 * tabs, and any higher value selects the more tab.
 */
package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TvFunctionSupplier implements Function0 {
    /**
     * Every branch receives this same callback, so the class adds only the fixed choice and the
     * caller's handler decides what selection means.
     */
    public final Function1 onAction;
    public final int kind;

    public TvFunctionSupplier(Function1 function1, int i) {
        this.kind = i;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.onAction;
        switch (i) {
            case 0:
                return TvModeActivityKt.zeroKeyAction(function1);
            case 1:
                return TvShellKt.selectLiveTab(function1);
            case 2:
                return TvShellKt.selectChannelsTab(function1);
            case 3:
                return TvShellKt.selectHighlightsTab(function1);
            default:
                return TvShellKt.selectMoreTab(function1);
        }
    }
}
