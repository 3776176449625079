/*
 * Turns three TvModeActivity playback entry points into Function1 callbacks. Each branch calls an
 * instance method with the cast argument and returns Unit, so the Kotlin caller sees only a side
 * effect.
 */
package com.nornevex.app.ui.tv;

import com.nornevex.app.data.model.Channel;
import com.nornevex.app.data.model.Stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TvModeActivityCallback implements Function1 {
    public final TvModeActivity activity;
    public final int kind;

    public TvModeActivityCallback(TvModeActivity tvModeActivity, int i) {
        this.kind = i;
        this.activity = tvModeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TvModeActivity tvModeActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Channel. Every higher kind expects a Stream: kind 1 calls
                // playStream, and every other kind calls startInternalPlayer.
                tvModeActivity.playChannel((Channel) obj);
                return Unit.INSTANCE;
            case 1:
                tvModeActivity.playStream((Stream) obj);
                return Unit.INSTANCE;
            default:
                tvModeActivity.startInternalPlayer((Stream) obj);
                return Unit.INSTANCE;
        }
    }
}
