/*
 * Stores a MatchMeta, a TeamFormPair and an index so PreMatchCardsKt can draw a form card when
 * Compose calls invoke with a Composer and a changed mask. Variant 0 routes to recentFormCard, and
 * any other value routes to recentFormCard2 with the same three values.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TeamFormLambda implements Function2 {
    public final MatchMeta meta;
    public final TeamFormPair pair;
    public final int index;
    public final int variant;

    public TeamFormLambda(MatchMeta delta, TeamFormPair pair, int index, int variant) {
        this.variant = variant;
        this.meta = delta;
        this.pair = pair;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        MatchMeta matchMeta = meta;
        switch (this.variant) {
            case 0:
                return PreMatchCardsKt.recentFormCard(matchMeta, pair, index, (Composer) composerArg, (Integer) changedArg);
            default:
                return PreMatchCardsKt.recentFormCard2(matchMeta, pair, index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
