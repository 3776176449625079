/*
 * Wraps a LiveScoreViewModel as a one-argument function that takes a z_2 and returns the result of
 * LiveScreenKt.footballTeamsRow when classId is 0, or of TvCardsKt.footballScoreEffect for any
 * other value.
 */
package com.nornevex.app.ui.compose;

import com.nornevex.app.livescore.LiveScoreViewModel;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class LiveScoreLambda implements Function1 {
    public final int classId;
    public final LiveScoreViewModel viewModel;

    public LiveScoreLambda(LiveScoreViewModel liveScoreViewModel, int i) {
        this.classId = i;
        this.viewModel = liveScoreViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                LiveScoreViewModel vm = this.viewModel;
                return LiveScreenKt.footballTeamsRow(vm, (z_2) obj);
            default:
                LiveScoreViewModel vm2 = this.viewModel;
                return TvCardsKt.footballScoreEffect(vm2, (z_2) obj);
        }
    }
}
