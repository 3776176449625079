/*
 * Wraps a view-model callback as a one-argument function: kind 0 sends the view model and the cast
 * scope to the timeline's watching effect, and any other kind sends them to the pre-match tabs'
 * score-watching function.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function1;

public final class MatchTabHandler implements Function1 {
    public final int kind;
    public final LiveScoreCardViewModel viewModel;

    public MatchTabHandler(LiveScoreCardViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                return MatchEventsTimelineKt.startWatchingEffect$lambda$5(this.viewModel, (y0.z_2) scope);
            default:
                return PreMatchTabsKt.startScoreWatching$lambda$6(this.viewModel, (y0.z_2) scope);
        }
    }
}
