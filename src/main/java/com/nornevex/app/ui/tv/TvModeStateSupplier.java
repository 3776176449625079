/*
 * Binds a single MutableState to one of five TvModeActivityKt state operations so that a handler
 * can run it with no arguments. The kind picks the operation, and the helper's return value is
 * passed back unchanged.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class TvModeStateSupplier implements Function0 {
    /**
     * Every branch receives this same object, so all suppliers built around one state act on one
     * shared value.
     */
    public final MutableState state;
    public final int kind;

    public TvModeStateSupplier(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 call applyStateToggle, clearDigitInput, dismissOverlay and
                // resetInput, and any higher code calls applyStateChange.
                return TvModeActivityKt.applyStateToggle(this.state);
            case 1:
                return TvModeActivityKt.clearDigitInput(this.state);
            case 2:
                return TvModeActivityKt.dismissOverlay(this.state);
            case 3:
                return TvModeActivityKt.resetInput(this.state);
            default:
                return TvModeActivityKt.applyStateChange(this.state);
        }
    }
}
