/*
 * Pairs a MatchMeta with an int of flags as a function of a Composer and a changed integer. Its
 * kind, 0 through 6, picks which card container in the cricket, live odds or match stats families
 * is drawn.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CardContent implements Function2 {
    public final int kind;
    public final MatchMeta meta;
    public final int flags;

    public CardContent(MatchMeta matchMeta, int flags, int kind) {
        this.kind = kind;
        this.meta = matchMeta;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The changed value is unboxed and forwarded unchanged to every branch, next to the stored
        // flags.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return CricketDetailsCardKt.recomposeContainerWithMetaFallback(this.meta, this.flags, composer, intValue);
            case 1:
                return CricketDetailsCardKt.recomposeContainerWithMetaRetry(this.meta, this.flags, composer, intValue);
            case 2:
                return CricketDetailsCardKt.recomposeContainerWithMeta(this.meta, this.flags, composer, intValue);
            case 3:
                return CricketScoreCardKt.showUnavailableCard(this.meta, this.flags, composer, intValue);
            case 4:
                return CricketScoreCardKt.showScoreCardContainer(this.meta, this.flags, composer, intValue);
            case 5:
                return LiveOddsCardKt.renderLiveOddsCardContainer(this.meta, this.flags, composer, intValue);
            // Kind 6 and any value outside 0 to 5 both reach restartMatchStatsCardContainer.
            default:
                return MatchStatsCardKt.restartMatchStatsCardContainer(this.meta, this.flags, composer, intValue);
        }
    }
}
