/*
 * Captures a Function3 callback, an index and two strings as a no-argument function. Its kind
 * routes them to a team or innings header click in CricketDetailsCardKt, or to a local or visitor
 * team action in CricketScoreCardKt.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScoreCardAction implements Function0 {
    public final int kind;
    public final Function3 callback;
    public final int index;
    public final String primary;
    public final String secondary;

    /**
     * The callback is passed to the helper along with index, primary and secondary. Every branch
     * uses the same argument order.
     */
    public ScoreCardAction(Function3 function3, int index, String primary, String secondary, int kind) {
        this.kind = kind;
        this.callback = function3;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String secondary = this.secondary;
        String primary = this.primary;
        Function3 function3 = this.callback;
        int index = this.index;
        // Kinds 0 and 1 go to the details card and kind 2 to the scorecard. Any other value falls
        // to the visitor team action.
        switch (kind) {
            case 0:
                return CricketDetailsCardKt.invokeTeamHeaderClick(function3, index, primary, secondary);
            case 1:
                return CricketDetailsCardKt.invokeInningHeaderClick(function3, index, primary, secondary);
            case 2:
                return CricketScoreCardKt.invokeLocalTeamAction(function3, index, primary, secondary);
            default:
                return CricketScoreCardKt.invokeVisitorTeamAction(function3, index, primary, secondary);
        }
    }
}
