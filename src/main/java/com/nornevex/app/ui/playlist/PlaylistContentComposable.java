/*
 * Captures everything the playlist content composable needs, a title, search query, view model,
 * retry callback and four pieces of Compose state, so it can be passed around as a two-argument
 * Composer lambda. invoke unpacks the Composer and Integer arguments and hands them, after the
 * captured values, to playlistContent.
 */
package com.nornevex.app.ui.playlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistContentComposable implements Function2 {
    public final String title;
    public final State statusState;
    public final Function0 onRetry;
    public final PlaylistDetailViewModel viewModel;
    public final String query;
    public final MutableState searchState;
    public final MutableState pendingState;
    public final MutableState loadingState;

    /**
     * statusState arrives as a MutableState but is stored in a read-only State field, so this
     * class itself never writes to it.
     */
    public PlaylistContentComposable(String title, MutableState statusState, Function0 onRetry, PlaylistDetailViewModel playlistDetailViewModel, String query, MutableState searchState, MutableState pendingState, MutableState loadingState) {
        this.title = title;
        this.statusState = statusState;
        this.onRetry = onRetry;
        this.viewModel = playlistDetailViewModel;
        this.query = query;
        this.searchState = searchState;
        this.pendingState = pendingState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if the Integer argument is null.
        int intValue = (Integer) changedArg;
        return PlaylistDetailActivityKt.playlistContent(title, statusState, onRetry, viewModel, query, searchState, pendingState, loadingState, composer, intValue);
    }
}
