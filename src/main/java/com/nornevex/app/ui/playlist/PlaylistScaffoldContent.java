/*
 * Holds the full set of playlist screen inputs, a focus requester and manager, the view model,
 * context, title and twelve pieces of Compose state, and exposes them as a three-argument lambda
 * taking PaddingValues, a Composer and an Integer. Each invoke forwards everything to
 * scaffoldContent with the padding, composer and Integer appended after the captured values.
 */
package com.nornevex.app.ui.playlist;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function3;

public final class PlaylistScaffoldContent implements Function3 {
    public final androidx.compose.ui.focus.d_2 focusRequester;
    public final FocusManager focusManager;
    public final PlaylistDetailViewModel viewModel;
    /**
     * searchState, tabState, sheetState, scrollState, downloadState and errorState are typed as
     * read-only State although the constructor takes MutableState, so only the other six state
     * fields stay writable through this object.
     */
    public final State searchState;
    public final State tabState;
    public final State sheetState;
    public final MutableState listState;
    public final MutableState selectionState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final State scrollState;
    public final Context context;
    public final State downloadState;
    public final State errorState;
    public final String title;
    public final MutableState deleteState;
    public final MutableState renameState;

    /**
     * Many adjacent parameters share the MutableState type, so swapping two of them here or in the
     * assignments below still compiles but wires the wrong state into the screen.
     */
    public PlaylistScaffoldContent(androidx.compose.ui.focus.d_2 focusRequester, FocusManager focusManager, PlaylistDetailViewModel playlistDetailViewModel, MutableState searchState, MutableState tabState, MutableState sheetState, MutableState listState, MutableState selectionState, MutableState menuState, MutableState dialogState, MutableState scrollState, Context context, MutableState downloadState, MutableState errorState, String title, MutableState deleteState, MutableState renameState) {
        this.focusRequester = focusRequester;
        this.focusManager = focusManager;
        this.viewModel = playlistDetailViewModel;
        this.searchState = searchState;
        this.tabState = tabState;
        this.sheetState = sheetState;
        this.listState = listState;
        this.selectionState = selectionState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.scrollState = scrollState;
        this.context = context;
        this.downloadState = downloadState;
        this.errorState = errorState;
        this.title = title;
        this.deleteState = deleteState;
        this.renameState = renameState;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // The order here must match scaffoldContent's parameter list; since most captured values
        // share State types, a mismatch would only show up as wrong behaviour, not a compile
        // error.
        return PlaylistDetailActivityKt.scaffoldContent(focusRequester, focusManager, viewModel, searchState, tabState, sheetState, listState, selectionState, menuState, dialogState, scrollState, context, downloadState, errorState, title, deleteState, renameState, padding, composer, intValue);
    }
}
