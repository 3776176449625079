/*
 * A no-argument action that runs one of three screen actions on the stored StandingsViewModel.
 * Kind 0 runs the league detail action, kind 1 the leagues hub action, and any other value the
 * hub's secondary action.
 */
package com.nornevex.app.leagues;

import kotlin.jvm.functions.Function0;

public final class StandingsActionLambda implements Function0 {
    public final int kind;
    public final StandingsViewModel viewModel;

    public StandingsActionLambda(StandingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LeagueDetailScreenKt.leagueDetailAction(viewModel);
            case 1:
                return LeaguesHubScreenKt.leaguesHubAction(viewModel);
            default:
                return LeaguesHubScreenKt.leaguesHubSecondaryAction(viewModel);
        }
    }
}
