/*
 * Holds a MatchMeta, a List and an index and renders them through one of six composables once
 * Compose supplies a Composer and a changed mask. The constructor's variant selects the target: 0
 * is injuriesCard, 1 to 3 are the three PreMatchPanelKt restartHeaderGoalScorers functions, 4 is
 * renderGoalScorersRow and any other value is renderGoalScorersSection.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MatchMetaListLambda implements Function2 {
    public final MatchMeta meta;
    public final List list;
    public final int index;
    public final int variant;

    public MatchMetaListLambda(MatchMeta delta, List list, int index, int variant) {
        this.variant = variant;
        this.meta = delta;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        MatchMeta matchMeta = meta;
        // Every branch passes the same three captured values in the same order, so the list's
        // elements must suit whichever target the variant names. Values above 5 behave like 5.
        switch (this.variant) {
            case 0:
                return PreMatchCardsKt.injuriesCard(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
            case 1:
                return PreMatchPanelKt.restartHeaderGoalScorersOnChange(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
            case 2:
                return PreMatchPanelKt.restartHeaderGoalScorersOnUpdate(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
            case 3:
                return PreMatchPanelKt.restartHeaderGoalScorersOnEdit(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
            case 4:
                return PreMatchTabsKt.renderGoalScorersRow(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
            default:
                return PreMatchTabsKt.renderGoalScorersSection(matchMeta, list, index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
