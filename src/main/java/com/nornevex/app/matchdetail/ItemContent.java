/*
 * Holds one list item and its flags as a function of a Composer and a changed integer. Kind
 * selects which row renderer runs and which type the item is cast to: StatRow, CricketBallEvent or
 * CricketTeamRecentResult.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ItemContent implements Function2 {
    public final int kind;
    /**
     * The item is stored untyped, so its type must match the kind. A mismatch surfaces only when
     * invoke casts it.
     */
    public final Object item;
    public final int flags;

    public ItemContent(Object item, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object item = this.item;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return MatchStatsCardKt.restartStatRowView((StatRow) item, this.flags, composer, intValue);
            case 1:
                return CricketDetailsCardKt.recomposeBallPill((CricketBallEvent) item, this.flags, composer, intValue);
            // Every kind other than 0 and 1 treats the item as a CricketTeamRecentResult.
            default:
                return CricketProfileSheetsKt.renderRecentResultRow((CricketTeamRecentResult) item, this.flags, composer, intValue);
        }
    }
}
