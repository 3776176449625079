/*
 * Defers a standings refresh: the constructor captures a view model, a league id and three states,
 * and invoke passes them to refreshStandings.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StandingsLoaderLambda implements Function0 {
    public final StandingsViewModel viewModel$inlined;
    public final String leagueId$inlined;
    /**
     * Stored as read-only State even though the constructor takes a MutableState.
     */
    public final State standings$inlined;
    public final MutableState tabSelection$inlined;
    public final MutableState visibility$inlined;

    public StandingsLoaderLambda(StandingsViewModel viewModel, String leagueId, MutableState standings, MutableState tabSelection, MutableState visibility) {
        this.viewModel$inlined = viewModel;
        this.leagueId$inlined = leagueId;
        this.standings$inlined = standings;
        this.tabSelection$inlined = tabSelection;
        this.visibility$inlined = visibility;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The league id moves from second constructor argument to last call argument, after the
        // three states; keep this order when editing either side.
        return LeagueDetailScreenKt.refreshStandings(this.viewModel$inlined, this.standings$inlined, this.tabSelection$inlined, this.visibility$inlined, this.leagueId$inlined);
    }
}
