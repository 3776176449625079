/*
 * Defers one of five no-argument actions until invoke, holding their two operands as untyped
 * objects. Each operand is cast only when invoke runs, so a kind paired with operands of the wrong
 * types fails there with ClassCastException rather than at construction.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredActionLambda(
        int kind,
        Object first,
        Object second
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 pick the first four calls; any other value reaches toggleCountryGroup,
        // which expects a MutableState and a String key, for example new DeferredActionLambda(4,
        // state, key).
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.onSquadPlayerClick(
                    (Function1) this.first,
                    (CricketSquadPlayer) this.second
                );
            case 1:
                return LeagueDetailScreenKt.loadStandingsFor(
                    (StandingsViewModel) this.first,
                    (String) this.second
                );
            case 2:
                return LeagueDetailScreenKt.loadLeagueExtras(
                    (LeagueExtrasViewModel) this.first,
                    (MutableState) this.second
                );
            case 3:
                return LeagueTabsContentKt.onSeasonYearClick(
                    (Function1) this.first,
                    (SeasonEntry) this.second
                );
            default:
                return LeaguesHubScreenKt.toggleCountryGroup(
                    (MutableState) this.first,
                    (String) this.second
                );
        }
    }
}
