/*
 * Binds a Function2 callback and a TeamLineup into a one-argument function of a LineupPlayer. Kind
 * 0 passes all three to benchCardLineup and any other kind to benchLineupPlayer.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LineupPlayerAction implements Function1 {
    public final int kind;
    public final Function2 callback;
    public final TeamLineup lineup;

    public LineupPlayerAction(Function2 function2, TeamLineup teamLineup, int kind) {
        this.kind = kind;
        this.callback = function2;
        this.lineup = teamLineup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        TeamLineup lineup = this.lineup;
        Function2 callback = this.callback;
        // The cast happens before the switch, so both kinds require the argument to be a
        // LineupPlayer.
        LineupPlayer lineupPlayer = (LineupPlayer) arg;
        switch (kind) {
            case 0:
                return PreMatchCardsKt.benchCardLineup(callback, lineup, lineupPlayer);
            default:
                return PreMatchCardsKt.benchLineupPlayer(callback, lineup, lineupPlayer);
        }
    }
}
