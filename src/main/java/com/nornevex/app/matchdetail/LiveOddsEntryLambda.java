/*
 * Captures a MatchMeta, a LiveOddsEntry and an index so LiveOddsCardKt can render them when
 * Compose calls invoke with its Composer and changed mask. Variant 0 calls renderLiveOddsCard, and
 * any other value calls replayLiveOddsCard with the same three values. Callers must therefore pass
 * exactly 0 to reach the first path.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LiveOddsEntryLambda implements Function2 {
    public final int variant;
    public final MatchMeta meta;
    public final LiveOddsEntry entry;
    public final int index;

    public LiveOddsEntryLambda(MatchMeta matchMeta, LiveOddsEntry liveOddsEntry, int index, int variant) {
        this.variant = variant;
        this.meta = matchMeta;
        this.entry = liveOddsEntry;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        MatchMeta matchMeta = meta;
        switch (this.variant) {
            case 0:
                return LiveOddsCardKt.renderLiveOddsCard(matchMeta, entry, index, (Composer) composerArg, (Integer) changedArg);
            default:
                return LiveOddsCardKt.replayLiveOddsCard(matchMeta, entry, index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
