/*
 * Captures ten values for the league detail body. When Compose invokes it, it passes them
 * unchanged, in constructor order, to LeagueDetailScreenKt.LeagueDetailBody, followed by the
 * scope, composer and flags.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

/**
 * Column content lambda for {@code LeagueDetailBody}.
 */
public final class LeagueDetailColumnLambda implements Function3 {

    public final String title;
    public final int leagueId;
    public final int round;
    public final MutableState state;
    public final LeagueExtrasViewModel viewModel;
    public final int tab;
    public final State scrollState;
    public final State expanded;
    public final State loading;
    public final State error;

    /**
     * scrollState, expanded, loading and error arrive as MutableState but are stored as read-only
     * State, while state keeps its writable type. leagueId, round and tab are plain ints fixed at
     * construction.
     */
    public LeagueDetailColumnLambda(String title, int leagueId, int round,
                                    MutableState state, LeagueExtrasViewModel viewModel,
                                    int tab, MutableState scrollState,
                                    MutableState expanded, MutableState loading, MutableState error) {
        this.title = title;
        this.leagueId = leagueId;
        this.round = round;
        this.state = state;
        this.viewModel = viewModel;
        this.tab = tab;
        this.scrollState = scrollState;
        this.expanded = expanded;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The casts require the first argument to be a ColumnScope, the second a Composer and the
        // third the boxed flags.
        return LeagueDetailScreenKt.LeagueDetailBody(
                this.title, this.leagueId, this.round,
                this.state, this.viewModel,
                this.tab, this.scrollState,
                this.expanded, this.loading, this.error,
                (ColumnScope) p1, (Composer) p2, (Integer) p3);
    }
}
