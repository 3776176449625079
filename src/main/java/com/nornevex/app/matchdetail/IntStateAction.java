/*
 * Wraps a MutableIntState as a one-argument function. Its kind decides which module uses the
 * argument to update that state: the cricket detail card with an Integer, or the countdown bar or
 * the main screen with a g3.q_2.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableIntState;

import com.nornevex.app.ui.component.EventCountdownBarKt;
import com.nornevex.app.ui.compose.MainScreenKt;

import kotlin.jvm.functions.Function1;

public final class IntStateAction implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public IntStateAction(int kind, MutableIntState mutableIntState) {
        this.kind = kind;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        MutableIntState mutableIntState = this.state;
        switch (kind) {
            case 0:
                // Kind 0 expects a boxed Integer. Passing anything else throws ClassCastException
                // at the cast.
                return CricketDetailsCardKt.setSelectedIndex((Integer) arg, mutableIntState);
            case 1:
                return EventCountdownBarKt.onBarSizeChanged(mutableIntState, (g3.q_2) arg);
            // All kinds other than 0 and 1 go to MainScreenKt with the same g3.q_2 cast as kind 1.
            default:
                return MainScreenKt.onContentSizeChanged(mutableIntState, (g3.q_2) arg);
        }
    }
}
