/*
 * Packs a match card's arguments into a Compose content lambda: the constructor stores the match
 * meta, the view model, two ints and a kind code, and invoke later unboxes the composer and
 * changed flags and forwards everything to one of five rendering functions chosen by kind. Kind 0
 * goes to the live score card, kinds 1, 2 and 3 go to three timeline recompose functions, and any
 * other value goes to a fourth timeline function.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchCardContent implements Function2 {
    public final int first;
    /**
     * Fixed at construction, so one instance always calls the same rendering function.
     */
    public final int kind;
    public final MatchMeta meta;
    public final int second;
    public final LiveScoreCardViewModel viewModel;

    public MatchCardContent(MatchMeta meta, LiveScoreCardViewModel viewModel, int first, int second, int kind) {
        this.kind = kind;
        this.meta = meta;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return LiveScoreCardKt.renderLiveScoreCard(this.meta, this.viewModel, this.first, this.second, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MatchEventsTimelineKt.recomposeMatchEventsTimelineZero(this.meta, this.viewModel, this.first, this.second, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MatchEventsTimelineKt.recomposeMatchEventsTimelineFive(this.meta, this.viewModel, this.first, this.second, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MatchEventsTimelineKt.recomposeMatchEventsTimelineSix(this.meta, this.viewModel, this.first, this.second, composer, intValue);
            }
            // Takes every kind outside 0 to 3, negative values included, so an unexpected code
            // renders the fourth timeline instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MatchEventsTimelineKt.recomposeMatchEventsTimelineTen(this.meta, this.viewModel, this.first, this.second, composer, intValue);
            }
        }
    }
}
