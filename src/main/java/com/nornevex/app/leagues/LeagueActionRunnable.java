/*
 * Packs four captured objects and an integer mode into one no-argument action, and invoke uses the
 * mode to choose which handler runs and how the four slots are cast. Modes 0 to 3 pass the slots
 * to a notification, league-state, playlist-sort or TV action in another file. Mode 4 refreshes a
 * paging holder in place, and any other mode runs a search with session state swapped for the
 * duration of the call. The named constructors fix modes 1, 2 and 3, while the five-argument
 * constructor serves every other mode, so its caller must place each object in the slot that the
 * matching case casts.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel;
import com.nornevex.app.ui.playlist.SortOrder;
import com.nornevex.app.ui.tv.TvModeActivityKt;

import k1.FollowingListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m.PendingRequest;

import p.FetchTask;
import p.FilterStore;
import p.PagedSource;

import y0.RequestParams;
import y0.SavedContext;
import y0.SearchSession;

import z0.ReentrancyGuard;
import z0.ScopeHandle;

public final class LeagueActionRunnable implements Function0 {

    public final int mode;

    public final Object primary;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Mode 1: the slots are arranged so that syncLeagueState receives action, isTracked,
     * leagueOptions and channel in that order.
     */
    public LeagueActionRunnable(MutableState action, MutableState isTracked, MutableState leagueOptions, MutableState channel) {
        this.mode = 1;
        this.primary = action;
        this.quaternary = isTracked;
        this.secondary = leagueOptions;
        this.tertiary = channel;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return DetailSheetsKt.renderNotificationAction(
                        (Function1) primary,
                        (FollowingListState) secondary,
                        (Function0) tertiary,
                        (MutableState) quaternary);
            case 1:
                return LeagueDetailScreenKt.syncLeagueState(
                        (State) primary,
                        (MutableState) quaternary,
                        (MutableState) secondary,
                        (MutableState) tertiary);
            case 2:
                return PlaylistDetailActivityKt.applyPlaylistSort(
                        (SortOrder) primary,
                        (PlaylistDetailViewModel) secondary,
                        (MutableState) quaternary,
                        (MutableState) tertiary);
            case 3:
                return TvModeActivityKt.onPrimaryAction(
                        (Function0) tertiary,
                        (MutableState) quaternary,
                        (MutableState) primary,
                        (MutableState) secondary);
            case 4: {
                Number page = (Number) primary;
                FilterStore.ComposeStateHolder w = (FilterStore.ComposeStateHolder) secondary;
                Number size = (Number) tertiary;
                PagedSource src = (PagedSource) quaternary;
                // Only rebuild the task when the bounds actually changed
                if (!page.equals(w.first) || !size.equals(w.second)) {
                    // For example, a holder at page 2, size 20 that receives page 3, size 20 fails
                    // the first equals check. A new FetchTask is then built for page 3, loading is
                    // set, and the cancelled and done flags are reset. Receiving 2 and 20 again
                    // leaves everything untouched.
                    w.first = page;
                    w.second = size;
                    w.task = new FetchTask(src, w.config, page, size, null, 16, null);
                    // Loading is raised only on this rebuild path, so repeated calls with
                    // unchanged bounds leave the loading state as it was.
                    w.inner.loading.setValue(Boolean.TRUE);
                    w.cancelled = false;
                    w.done = true;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any mode outside 0 to 4 lands here, and only the five-argument constructor can
                // produce such a mode.
                SearchSession s = (SearchSession) primary;
                ScopeHandle handle = (ScopeHandle) secondary;
                SavedContext context = (SavedContext) tertiary;
                RequestParams params = (RequestParams) quaternary;
                ReentrancyGuard g = s.guard;
                ScopeHandle prev = g.holder;
                // Run the search against the given handle and context, restoring the previous state afterwards
                try {
                    g.holder = handle;
                    SavedContext savedContext = s.context;
                    int[] savedAdapterEpoch = s.adapterEpoch;
                    PendingRequest savedRequest = s.pendingRequest;
                    // The adapter epoch and the pending request are cleared rather than replaced,
                    // so runSearch starts without them. The saved copies are put back afterwards.
                    s.adapterEpoch = null;
                    s.pendingRequest = null;
                    try {
                        s.context = context;
                        boolean save = g.active;
                        try {
                            // The guard's active flag is forced false only while runSearch runs,
                            // and it is restored even if runSearch throws.
                            g.active = false;
                            s.runSearch(params.query, params.page, params.limit);
                        } finally {
                            g.active = save;
                        }
                    } finally {
                        // The nested finally blocks undo the swaps in reverse order, so an
                        // exception from runSearch still leaves the session and guard as they were
                        // before the call.
                        s.context = savedContext;
                        s.adapterEpoch = savedAdapterEpoch;
                        s.pendingRequest = savedRequest;
                    }
                } finally {
                    g.holder = prev;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 2: the slots are arranged so that applyPlaylistSort receives sortOrder, viewModel,
     * menuState and sortState in that order.
     */
    public LeagueActionRunnable(SortOrder sortOrder, PlaylistDetailViewModel viewModel, MutableState menuState, MutableState sortState) {
        this.mode = 2;
        this.primary = sortOrder;
        this.secondary = viewModel;
        this.quaternary = menuState;
        this.tertiary = sortState;
    }

    /**
     * Serves modes 0, 4 and the search branch. Slot types are not checked here, so a mismatch
     * shows up as a ClassCastException only when invoke runs.
     */
    public LeagueActionRunnable(Object primary, Object secondary, Object tertiary, Object quaternary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Mode 3: the slots are shuffled, yet onPrimaryAction still receives onAction, firstState,
     * secondState and thirdState in declaration order.
     */
    public LeagueActionRunnable(Function0 onAction, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.mode = 3;
        this.tertiary = onAction;
        this.quaternary = firstState;
        this.primary = secondState;
        this.secondary = thirdState;
    }
}
