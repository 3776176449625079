/*
 * Two-argument lambda whose arguments mean different things depending on variant. Variants 0 and 1
 * take a Composer and a changed mask and render injuriesCardContent from a List or oddsCardContent
 * from a PreMatchOdds, each with the stored MatchMeta. Any other value treats the arguments as a
 * LineupPlayer and a TeamLineup and hands them, with the stored List and MutableState, to
 * selectLineupPlayer.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PreMatchSectionLambda implements Function2 {
    public final Object primary;
    public final Object secondary;
    public final int variant;

    public PreMatchSectionLambda(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object primaryObj = primary;
        switch (this.variant) {
            case 0:
                return PreMatchCardsKt.injuriesCardContent((List) primaryObj, (MatchMeta) secondary, (Composer) first, (Integer) second);
            case 1:
                return PreMatchCardsKt.oddsCardContent((PreMatchOdds) primaryObj, (MatchMeta) secondary, (Composer) first, (Integer) second);
            default:
                return PreMatchTabsKt.selectLineupPlayer((List) primaryObj, (MutableState) secondary, (LineupPlayer) first, (TeamLineup) second);
        }
    }
}
