/*
 * Defers a call to one of two PreMatchCardsKt composables until Compose invokes it with a Composer
 * and a changed mask. The variant given to the constructor picks the target: 0 calls h2hCard, and
 * any other value calls h2hCardEntry. Both receive the stored meta, entry and index in that order.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class H2HLambda implements Function2 {
    public final MatchMeta meta;
    public final H2H h2h;
    public final int index;
    public final int variant;

    public H2HLambda(MatchMeta delta, H2H entry, int index, int variant) {
        this.variant = variant;
        this.meta = delta;
        this.h2h = entry;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return PreMatchCardsKt.h2hCard(meta, h2h, index, (Composer) composerArg, (Integer) changedArg);
            default:
                return PreMatchCardsKt.h2hCardEntry(meta, h2h, index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
