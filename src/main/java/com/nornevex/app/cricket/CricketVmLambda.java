/*
 * Binds a live score view model to one of four effect functions. invoke receives the effect scope,
 * casts it to z_2 and forwards it with the view model.
 */
package com.nornevex.app.cricket;

import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

/** Effect callback bound to a live score view model, picked by mode. */
public final class CricketVmLambda implements Function1 {
    public final int mode;

    public final CricketLiveScoreVm vm;

    public CricketVmLambda(CricketLiveScoreVm cricketLiveScoreVm, int mode) {
        this.mode = mode;
        this.vm = cricketLiveScoreVm;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        // Modes 0 and 1 are checked first, then 2 picks the remembered feed effect, and any other
        // value falls through to the TV card effect.
        int i = this.mode;
        if (i == 0) {
            return CricketLiveScoreBadgeKt.scoreFeedEffect(this.vm, (z_2) scope);
        }
        if (i == 1) {
            return LiveScreenKt.liveMinuteLabel2(this.vm, (z_2) scope);
        }
        if (i != 2) {
            return TvCardsKt.cricketScoreEffect(this.vm, (z_2) scope);
        }
        return LiveScreenKt.rememberCricketFeedEffect(this.vm, (z_2) scope);
    }
}
