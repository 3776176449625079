/*
 * Pairs a MatchMeta and a MatchStatsEntry with flags as a function of a Composer and a changed
 * integer. Kind 0 redraws the stats card and any other kind redraws its detail.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchStatsContent implements Function2 {
    public final int kind;
    public final MatchMeta meta;
    public final MatchStatsEntry entry;
    public final int flags;

    public MatchStatsContent(MatchMeta matchMeta, MatchStatsEntry matchStatsEntry, int flags, int kind) {
        this.kind = kind;
        this.meta = matchMeta;
        this.entry = matchStatsEntry;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The changed integer is unboxed once and forwarded unaltered to whichever branch runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return MatchStatsCardKt.restartMatchStatsCard(this.meta, this.entry, this.flags, composer, intValue);
            // Any kind except 0, including negative ones, reaches restartMatchStatsCardDetail.
            default:
                return MatchStatsCardKt.restartMatchStatsCardDetail(this.meta, this.entry, this.flags, composer, intValue);
        }
    }
}
