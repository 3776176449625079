/*
 * Packs four one-argument callbacks into a single Function1 chosen by kind. The captured target is
 * stored as Object and cast to whatever type each branch needs.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;

import g3.q_2;

import kotlin.jvm.functions.Function1;

public final class TvDispatchCallback implements Function1 {
    public final Object target;
    public final int kind;

    public TvDispatchCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 forwards a boxed Long, together with the captured TvPlayerController, to
                // seekPlayer.
                return TvModeActivityKt.seekPlayer((TvPlayerController) obj2, (Long) obj);
            case 1:
                // Kinds 1 and 2 feed the ticker helpers in TvShellKt. One is given the target plus
                // a Density, and the other a MutableIntState plus the incoming value.
                return TvShellKt.tickerOffsetSize((p.c_2) obj2, (Density) obj);
            case 2:
                return TvShellKt.updateTickerWidth((MutableIntState) obj2, (q_2) obj);
            default:
                // Any kind above 2 treats the target as a MutableFloatState and passes the Float
                // argument to setProgress. A target of the wrong type fails with
                // ClassCastException.
                return TvWebViewActivity.setProgress((MutableFloatState) obj2, (Float) obj);
        }
    }
}
