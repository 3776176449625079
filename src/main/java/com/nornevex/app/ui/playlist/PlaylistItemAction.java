/*
 * Binds a playlist view model and a title string into a no-argument callback: mode 0 forwards them
 * to the item click handler and every other mode to the long-click handler.
 */
package com.nornevex.app.ui.playlist;

import kotlin.jvm.functions.Function0;

public final class PlaylistItemAction implements Function0 {
    public final int mode;
    public final PlaylistDetailViewModel viewModel;
    public final String title;

    public PlaylistItemAction(PlaylistDetailViewModel playlistDetailViewModel, String title, int mode) {
        this.mode = mode;
        this.viewModel = playlistDetailViewModel;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        // The same title goes to whichever handler mode selects.
        switch (mode) {
            case 0:
                return PlaylistDetailActivityKt.onItemClick(viewModel, title);
            default:
                return PlaylistDetailActivityKt.onItemLongClick(viewModel, title);
        }
    }
}
