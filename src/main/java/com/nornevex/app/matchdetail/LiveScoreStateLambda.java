/*
 * Zero-argument click handler that forwards a captured MatchMeta and MutableState to
 * LiveScoreCardKt. Variant 0 calls onTeamAClick and any other variant calls onTeamBClick. invoke
 * returns whatever that call returns.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class LiveScoreStateLambda implements Function0 {
    public final int variant;
    public final MatchMeta meta;
    public final MutableState state;

    public LiveScoreStateLambda(MatchMeta matchMeta, MutableState liveUiState, int variant) {
        this.variant = variant;
        this.meta = matchMeta;
        this.state = liveUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LiveScoreCardKt.onTeamAClick(meta, state);
            default:
                return LiveScoreCardKt.onTeamBClick(meta, state);
        }
    }
}
