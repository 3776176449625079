/*
 * Captures everything MaintenanceContent needs and renders it when called with a composer and
 * flags. Unlike the other lambdas in this package, it has a single path and no kind.
 */
package com.nornevex.app.ui.maintenance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p.d0_2;

public final class MaintenanceScreenLambda implements Function2 {
    public final long timestamp;
    public final String s;
    public final boolean enabled;
    public final Function0 onRetry;
    public final State firstState;
    public final State secondState;

    /**
     * The states arrive as d0_2.a_2 values and are stored in State fields, which compiles because
     * d0_2.a_2 is assignable to State.
     */
    public MaintenanceScreenLambda(long timestamp, String s, boolean enabled, Function0 onRetry, d0_2.a_2 firstState, d0_2.a_2 secondState) {
        this.timestamp = timestamp;
        this.s = s;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int composeFlags = (Integer) arg2;
        // Arguments go in the order timestamp, s, enabled, onRetry and the two states, then
        // composer and flags; arg2 must be a non-null Integer.
        return MaintenanceActivityKt.MaintenanceContent(timestamp, s, enabled, onRetry, firstState, secondState, composer, composeFlags);
    }
}
