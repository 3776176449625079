/*
 * Wraps two lazy-list item renderers for the playlist screen as three-argument lambdas receiving a
 * LazyItemScope, a Composer and an Integer. Both modes pass the same view model, filter state,
 * selected state and list state; mode 0 calls listItemContent and any other mode calls
 * selectedItemContent.
 */
package com.nornevex.app.ui.playlist;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class PlaylistItemContent implements Function3 {
    public final int mode;
    public final PlaylistDetailViewModel viewModel;
    public final MutableState filterState;
    public final MutableState selectedState;
    public final State listState;

    /**
     * With listState as the second parameter this constructor sets mode 0, while the other takes
     * listState last and sets mode 1, so the parameter order alone picks the renderer.
     */
    public PlaylistItemContent(PlaylistDetailViewModel playlistDetailViewModel, State listState, MutableState filterState, MutableState selectedState) {
        this.mode = 0;
        this.viewModel = playlistDetailViewModel;
        this.listState = listState;
        this.filterState = filterState;
        this.selectedState = selectedState;
    }

    /**
     * Sets mode 1; swapping to the other constructor by reordering arguments would silently switch
     * to listItemContent.
     */
    public PlaylistItemContent(PlaylistDetailViewModel playlistDetailViewModel, MutableState filterState, MutableState selectedState, State listState) {
        this.mode = 1;
        this.viewModel = playlistDetailViewModel;
        this.filterState = filterState;
        this.selectedState = selectedState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                LazyItemScope item = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Fields go out in filterState, selectedState, listState order whichever
                // constructor filled them, so both renderers see the same argument layout.
                return PlaylistDetailActivityKt.listItemContent(viewModel, filterState, selectedState, listState, item, composer, intValue);
            }
            default: {
                LazyItemScope item = (LazyItemScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return PlaylistDetailActivityKt.selectedItemContent(viewModel, filterState, selectedState, listState, item, composer2, intValue2);
            }
        }
    }
}
