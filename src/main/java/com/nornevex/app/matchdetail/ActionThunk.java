/*
 * Wraps one no-argument click or selection action as a Function0 so a UI callback slot can hold
 * it. invoke casts the two stored objects to the types the chosen variant expects and passes them
 * to a static handler, returning whatever that handler returns.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ActionThunk implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Cast per variant to a tab, a three-argument callback or a one-argument callback.
     */
    public final Object primary;
    public final Object secondary;

    public ActionThunk(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        // Any variant outside 0 to 3 runs the lineup-player branch. For example, variant 2 with a
        // callback and a batsman row calls onBatsmanClick(callback, row).
        switch (variant) {
            case 0:
                return PreMatchTabsKt.selectTab((PreMatchTab) primary, (MutableState) secondary);
            case 1:
                return CricketDetailsCardKt.onBallEventClick((Function3) primary, (CricketBallEvent) secondary);
            case 2:
                return CricketDetailsCardKt.onBatsmanClick((Function3) primary, (CricketBatsmanRow) secondary);
            case 3:
                return CricketDetailsCardKt.onBowlerClick((Function3) primary, (CricketBowlerRow) secondary);
            default:
                return PreMatchCardsKt.onLineupPlayerClick((Function1) primary, (LineupPlayer) secondary);
        }
    }
}
