/*
 * Captures fifteen values for a player detail sheet and, when invoked as column content, passes
 * them in one call to DetailSheetsKt.renderPlayerDetailSheet. The constructor stores its
 * arguments, and invoke forwards them in the same order, followed by the ColumnScope, Composer and
 * change mask it receives. No logic runs here beyond the casts of the three call arguments.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class DetailSheetColumnContent implements Function3 {
    public final boolean showBadge;
    public final ProfileVm viewModel;
    /**
     * The constructor accepts MutableState for every state argument, but expandedState,
     * scrollState, loadingState and visibleState are kept typed as read-only State; only
     * selectedState and errorState keep their MutableState type.
     */
    public final State expandedState;
    public final PlayerLeader leader;
    public final PlayerProfile profile;
    public final String title;
    public final int count;
    public final boolean highlighted;
    public final State scrollState;
    public final String subtitle;
    public final String footer;
    public final MutableState selectedState;
    public final State loadingState;
    public final MutableState errorState;
    public final State visibleState;

    /**
     * Arguments are stored as references without checks, so the render function works on the
     * caller's own state objects.
     */
    public DetailSheetColumnContent(
            boolean showBadge,
            ProfileVm viewModel,
            MutableState expandedState,
            PlayerLeader leader,
            PlayerProfile profile,
            String title,
            int count,
            boolean highlighted,
            MutableState scrollState,
            String subtitle,
            String footer,
            MutableState selectedState,
            MutableState loadingState,
            MutableState errorState,
            MutableState visibleState) {
        this.showBadge = showBadge;
        this.viewModel = viewModel;
        this.expandedState = expandedState;
        this.leader = leader;
        this.profile = profile;
        this.title = title;
        this.count = count;
        this.highlighted = highlighted;
        this.scrollState = scrollState;
        this.subtitle = subtitle;
        this.footer = footer;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.visibleState = visibleState;
    }

    /**
     * scope is cast to ColumnScope, arg2 to Composer and arg3 to Integer; a caller that passes
     * them in another order gets a ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object arg2, Object arg3) {
        return DetailSheetsKt.renderPlayerDetailSheet(
                showBadge,
                viewModel,
                expandedState,
                leader,
                profile,
                title,
                count,
                highlighted,
                scrollState,
                subtitle,
                footer,
                selectedState,
                loadingState,
                errorState,
                visibleState,
                (ColumnScope) scope,
                (Composer) arg2,
                (Integer) arg3);
    }
}
