/*
 * Binds a TeamLineup and a MutableState into a no-argument function whose kind picks the away or
 * home selection helper in PitchLineupViewKt.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PitchLineupAction implements Function0 {
    public final int kind;
    public final TeamLineup lineup;
    public final MutableState state;

    public PitchLineupAction(TeamLineup teamLineup, MutableState mutableState, int kind) {
        this.kind = kind;
        this.lineup = teamLineup;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MutableState mutableState = this.state;
        TeamLineup teamLineup = this.lineup;
        // Kind 0 selects the away team. Every other kind, not just 1, selects the home team.
        switch (kind) {
            case 0:
                return PitchLineupViewKt.selectAwayTeam(teamLineup, mutableState);
            default:
                return PitchLineupViewKt.selectHomeTeam(teamLineup, mutableState);
        }
    }
}
