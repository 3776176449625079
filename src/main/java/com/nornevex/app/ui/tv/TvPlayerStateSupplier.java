/*
 * Pairs a TvPlayerController with a MutableState and, when invoked, passes both to one of four
 * TvModeActivityKt helpers chosen by kind. The helper's return value is handed back unchanged.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class TvPlayerStateSupplier implements Function0 {
    /**
     * Always passed together with player, as the second argument of every helper.
     */
    public final MutableState isPlayingState;
    public final TvPlayerController player;
    public final int kind;

    public TvPlayerStateSupplier(TvPlayerController tvPlayerController, MutableState mutableState, int i) {
        this.kind = i;
        this.player = tvPlayerController;
        this.isPlayingState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TvModeActivityKt.applyPlayerState(this.player, this.isPlayingState);
            case 1:
                return TvModeActivityKt.bindPlayerState(this.player, this.isPlayingState);
            case 2:
                return TvModeActivityKt.syncPlayerState(this.player, this.isPlayingState);
            default:
                // Kinds 0 to 2 call applyPlayerState, bindPlayerState and syncPlayerState. Any
                // other code calls togglePlayback, so an unexpected kind still acts on the player.
                return TvModeActivityKt.togglePlayback(this.player, this.isPlayingState);
        }
    }
}
