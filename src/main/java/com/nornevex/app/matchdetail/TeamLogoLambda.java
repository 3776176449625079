/*
 * Captures text, a long color, a float size, a Modifier and two ints, and draws them through one
 * of three composables when Compose calls invoke with a Composer and a changed mask. Variant 0
 * calls PreMatchCardsKt.columnLabel and 1 calls this package's TeamLogoKt.teamLogo. Any other
 * value calls ui.component's TeamLogoKt.invokeTeamLogo. All three receive the fields in the same
 * order.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TeamLogoLambda implements Function2 {
    public final int variant;
    public final String text;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final int flags;
    public final int count;

    /**
     * Fixes variant 0, so objects built here only ever reach columnLabel.
     */
    public TeamLogoLambda(String text, long color, float size, Modifier modifier, int flags, int count) {
        this.variant = 0;
        this.text = text;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return PreMatchCardsKt.columnLabel(this.text, this.color, this.size, this.modifier, this.flags, this.count, (Composer) composerArg, (Integer) changedArg);
            case 1:
                return TeamLogoKt.teamLogo(this.text, this.color, this.size, this.modifier, this.flags, this.count, (Composer) composerArg, (Integer) changedArg);
            default:
                return com.nornevex.app.ui.component.TeamLogoKt.invokeTeamLogo(this.text, this.color, this.size, this.modifier, this.flags, this.count, (Composer) composerArg, (Integer) changedArg);
        }
    }

    /**
     * Takes modifier, size and color in a different order from the first constructor but stores
     * them in the same fields. Variant comes from the caller, which is the only way to reach
     * variants 1 and above.
     */
    public TeamLogoLambda(String text, Modifier modifier, float size, long color, int flags, int count, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.flags = flags;
        this.count = count;
    }
}
