/*
 * Binds an index to a state holder and runs one of three actions with them when invoked. The a0_2
 * constructor fixes kind to 2, which is the default branch. The other constructor takes a
 * MutableIntState and an explicit kind.
 */
package com.nornevex.app.ui.component;

import androidx.compose.foundation.text.selection.a0_2;
import androidx.compose.runtime.MutableIntState;

import com.nornevex.app.ui.player.InternalPlayer.QualitySheetKt;

import kotlin.jvm.functions.Function0;

public final class IntStateLambda implements Function0 {
    public final int kind;
    public final int index;
    /**
     * Typed Object because it holds either a MutableIntState or an a0_2, and each branch casts it
     * back to the type it expects.
     */
    public final Object state;

    public IntStateLambda(a0_2 state, int index) {
        this.kind = 2;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableIntState state = (MutableIntState) this.state;
                return EventCountdownBarKt.cycleLength(this.index, state);
            }
            case 1: {
                MutableIntState state = (MutableIntState) this.state;
                return QualitySheetKt.selectTab(this.index, state);
            }
            default:
                return ((a0_2) this.state).f.b.d(this.index);
        }
    }

    public IntStateLambda(int index, MutableIntState state, int kind) {
        this.kind = kind;
        this.index = index;
        this.state = state;
    }
}
