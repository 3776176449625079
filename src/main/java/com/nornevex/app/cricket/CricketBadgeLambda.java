/*
 * Replays one of three match composables, each with the same match and changed mask, choosing the
 * function by mode when Compose calls invoke with a composer and boxed flags.
 */
package com.nornevex.app.cricket;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Recompose callback for a match badge composable, picked by mode. */
public final class CricketBadgeLambda implements Function2 {
    public final int mode;

    public final CricketMatch match;

    public final int changed;

    public CricketBadgeLambda(CricketMatch cricketMatch, int changed, int mode) {
        this.mode = mode;
        this.match = cricketMatch;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Mode 0 gives the badge, 1 the score, and any other value the status composable. The
        // flags argument arrives as an Integer and is unboxed before it is forwarded.
        switch (this.mode) {
            case 0:
                return CricketLiveScoreBadgeKt.matchBadgeRecompose(this.match, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return CricketLiveScoreBadgeKt.matchScoreRecompose(this.match, this.changed, (Composer) composer, ((Integer) flags).intValue());
            default:
                return CricketLiveScoreBadgeKt.matchStatusRecompose(this.match, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
