/*
 * Holds a long value and a highlight flag, and when called with a Composer and a changed integer,
 * passes them to goalLabelContent.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PitchLineupContent implements Function2 {
    public final boolean highlighted;
    public final long value;

    public PitchLineupContent(long value, boolean highlighted) {
        this.highlighted = highlighted;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // goalLabelContent takes highlighted first and then value, the reverse of the
        // constructor's order.
        return PitchLineupViewKt.goalLabelContent(this.highlighted, this.value, composer, intValue);
    }

}
