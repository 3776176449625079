/*
 * Stores a minute count and a changed mask, and replays one of three composables from different
 * screens when Compose calls invoke.
 */
package com.nornevex.app.cricket;

import androidx.compose.runtime.Composer;

import com.nornevex.app.matchdetail.CricketScoreCardKt;
import com.nornevex.app.ui.component.EventCountdownBarKt;

import kotlin.jvm.functions.Function2;

/** Recompose callback for countdown and ticker composables, picked by mode. */
public final class CricketScoreLambda implements Function2 {
    public final int mode;

    /**
     * Passed unchanged to whichever function mode selects, so it also feeds the last-updated
     * ticker and the countdown colon, not just the kickoff countdown.
     */
    public final long minutesUntilKickoff;

    public final int changed;

    public CricketScoreLambda(int changed, long minutesUntilKickoff, int mode) {
        this.mode = mode;
        this.minutesUntilKickoff = minutesUntilKickoff;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Mode 0 selects the kickoff countdown, 1 the ticker, and any other value the countdown
        // colon.
        int i = this.mode;
        if (i == 0) {
            return CricketLiveScoreBadgeKt.kickoffCountdownRecompose(this.minutesUntilKickoff, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
        if (i == 1) {
            return CricketScoreCardKt.showLastUpdatedTicker(this.minutesUntilKickoff, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
        return EventCountdownBarKt.countdownColon(this.minutesUntilKickoff, this.changed, (Composer) composer, ((Integer) flags).intValue());
    }
}
