/*
 * Pairs a MatchMeta and PreMatchOdds with flags as a function of a Composer and a changed integer.
 * Kind 0 draws oddsCard and any other kind draws OddsCard2.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreMatchOddsContent implements Function2 {
    public final int kind;
    public final MatchMeta meta;
    public final PreMatchOdds odds;
    public final int flags;

    public PreMatchOddsContent(MatchMeta matchMeta, PreMatchOdds preMatchOdds, int flags, int kind) {
        this.kind = kind;
        this.meta = matchMeta;
        this.odds = preMatchOdds;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PreMatchCardsKt.oddsCard(this.meta, this.odds, this.flags, composer, intValue);
            // Both branches receive identical arguments, so only kind distinguishes the two cards.
            default:
                return PreMatchCardsKt.OddsCard2(this.meta, this.odds, this.flags, composer, intValue);
        }
    }
}
