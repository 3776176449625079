/*
 * Binds a lineup player, its team lineup and an expanded-state holder to a click action on the
 * pitch lineup view. Both actions receive the same three objects, and the variant alone chooses
 * between selecting the player and opening it.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PitchLineupAction2 implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final LineupPlayer player;
    public final TeamLineup lineup;
    /**
     * Mutable state passed to both actions; this class neither reads nor writes it.
     */
    public final MutableState expandedState;

    public PitchLineupAction2(LineupPlayer player, TeamLineup lineup, MutableState expandedState, int variant) {
        this.variant = variant;
        this.player = player;
        this.lineup = lineup;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects the player; every other value opens it. The fields are final, so each
        // instance performs the same action on every call.
        switch (variant) {
            case 0:
                {
                    TeamLineup lineup = this.lineup;
                    MutableState expandedState = this.expandedState;
                    return PitchLineupViewKt.selectLineupPlayer(player, lineup, expandedState);
                }
            default:
                {
                    TeamLineup lineup = this.lineup;
                    MutableState expandedState = this.expandedState;
                    return PitchLineupViewKt.openLineupPlayer(player, lineup, expandedState);
                }
        }
    }
}
