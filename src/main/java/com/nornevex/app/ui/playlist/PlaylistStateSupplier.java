/*
 * Turns a playlist view model and one MutableState into a no-argument callback whose mode picks
 * confirm (0), cancel (1) or reset (any other value), returning the chosen handler's result.
 */
package com.nornevex.app.ui.playlist;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PlaylistStateSupplier implements Function0 {
    public final int mode;
    public final PlaylistDetailViewModel viewModel;
    public final MutableState state;

    public PlaylistStateSupplier(PlaylistDetailViewModel playlistDetailViewModel, MutableState state, int mode) {
        this.mode = mode;
        this.viewModel = playlistDetailViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return PlaylistDetailActivityKt.onStateConfirm(viewModel, state);
            case 1:
                return PlaylistDetailActivityKt.onStateCancel(viewModel, state);
            // Modes 2 and above, as well as negative modes, all reach reset.
            default:
                return PlaylistDetailActivityKt.onStateReset(viewModel, state);
        }
    }
}
