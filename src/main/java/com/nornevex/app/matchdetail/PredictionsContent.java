/*
 * Holds a match's meta and predictions for a later Compose call; invoke forwards them, along with
 * the stored flags and the call's own flags, to the predictions entry when kind is 0 and to the
 * predictions content otherwise.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PredictionsContent implements Function2 {
    /**
     * Flags captured at construction, separate from the changedArg that invoke receives on each
     * call; both are passed on.
     */
    public final int $$changed;
    public final int kind;
    public final MatchMeta meta;
    public final Predictions predictions;

    public PredictionsContent(MatchMeta meta, Predictions predictions, int changed, int kind) {
        this.kind = kind;
        this.meta = meta;
        this.predictions = predictions;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The casts come before the switch, so a wrong argument type fails the same way for every
        // kind.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PreMatchCardsKt.predictionsCardEntry(this.meta, this.predictions, this.$$changed, composer, intValue);
            default:
                return PreMatchCardsKt.predictionsCardContent(this.meta, this.predictions, this.$$changed, composer, intValue);
        }
    }
}
