/*
 * A two-argument callback bound to one MutableState and routed by kind to standings, main screen
 * or playlist code. The meaning of the two arguments changes with kind: a StandingTeam and a
 * StandingRow for kind 0, a LeagueSport and an Integer index for kind 1, and a Composer with an
 * Integer for every other kind. A mismatched pair fails on a cast inside invoke.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import kotlin.jvm.functions.Function2;

public final class StateCallbackLambda implements Function2 {
    public final int kind;
    public final MutableState state;

    public StateCallbackLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    StandingTeam team = (StandingTeam) obj;
                    StandingRow row = (StandingRow) obj2;
                    return LeagueDetailScreenKt.standingRowClick(state, team, row);
                }
            case 1:
                {
                    LeagueSport sport = (LeagueSport) obj;
                    int index = (Integer) obj2;
                    return MainScreenKt.selectLeagueSport(state, sport, index);
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return MainScreenKt.bottomNavWithState(state, composer, intValue);
                }
            // Kind 3 draws the playlist header, and every kind above 3 or below 0 draws the body.
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return PlaylistDetailActivityKt.playlistHeaderContent(state, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return PlaylistDetailActivityKt.playlistBodyContent(state, composer, intValue);
                }
        }
    }
}
