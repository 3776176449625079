/*
 * Provides the confirm and dismiss callbacks for a playlist dialog as no-argument functions over
 * the same view model, dialog state and selection state. Mode 0 calls the confirm handler and
 * every other mode calls the dismiss handler, each returning the handler's result.
 */
package com.nornevex.app.ui.playlist;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PlaylistDialogAction implements Function0 {
    public final int mode;
    public final PlaylistDetailViewModel viewModel;
    public final MutableState dialogState;
    public final MutableState selectionState;

    /**
     * Both callbacks of one dialog can share the same view model and state pair by building two
     * instances that differ only in mode.
     */
    public PlaylistDialogAction(PlaylistDetailViewModel playlistDetailViewModel, MutableState dialogState, MutableState selectionState, int mode) {
        this.mode = mode;
        this.viewModel = playlistDetailViewModel;
        this.dialogState = dialogState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState dialogState = this.dialogState;
                MutableState selectionState = this.selectionState;
                return PlaylistDetailActivityKt.onDialogConfirm(viewModel, dialogState, selectionState);
            }
            // Any nonzero mode, negative ones included, dismisses rather than confirms.
            default: {
                MutableState dialogState = this.dialogState;
                MutableState selectionState = this.selectionState;
                return PlaylistDetailActivityKt.onDialogDismiss(viewModel, dialogState, selectionState);
            }
        }
    }
}
