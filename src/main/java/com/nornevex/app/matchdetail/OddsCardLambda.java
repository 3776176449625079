/*
 * Captures two strings, a long color, a Modifier and two ints so an odds block can be drawn when
 * Compose calls invoke with a Composer and a changed mask. Variant 0 draws through
 * LiveOddsCardKt.renderLiveOddBlock and any other value through PreMatchCardsKt.oddBlock. Both
 * targets take the values in constructor order, followed by the Composer and the mask.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class OddsCardLambda implements Function2 {
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    /**
     * Passed through unchanged as a long; nothing in this class reads or splits its bits.
     */
    public final long color;
    public final Modifier modifier;
    public final int flags;
    public final int count;

    public OddsCardLambda(String primaryText, String secondaryText, long color, Modifier modifier, int flags, int count, int variant) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifierValue;
        int countValue;
        Composer composer;
        int changed;
        int flagsValue;
        switch (this.variant) {
            case 0:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                // The local copies only change the order of reads; each target receives the fields
                // exactly as stored.
                flagsValue = flags;
                modifierValue = modifier;
                countValue = count;
                return LiveOddsCardKt.renderLiveOddBlock(primaryText, secondaryText, color, modifierValue, flagsValue, countValue, composer, changed);
            default:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                flagsValue = flags;
                modifierValue = modifier;
                countValue = count;
                return PreMatchCardsKt.oddBlock(primaryText, secondaryText, color, modifierValue, flagsValue, countValue, composer, changed);
        }
    }
}
