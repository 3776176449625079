/*
 * Holds a number, a highlight flag, flags and defaults as a function of a Composer and a changed
 * integer, and always calls goalDotContent with them.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PitchLineupBlock implements Function2 {
    public final int number;
    public final boolean highlighted;
    public final int flags;
    public final int defaults;

    public PitchLineupBlock(int number, int flags, int defaults, boolean highlighted) {
        this.number = number;
        this.highlighted = highlighted;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The call order differs from the constructor order: highlighted moves ahead of flags and
        // defaults. Keep this in mind when adding parameters.
        return PitchLineupViewKt.goalDotContent(this.number, this.highlighted, this.flags, this.defaults, composer, intValue);
    }
}
