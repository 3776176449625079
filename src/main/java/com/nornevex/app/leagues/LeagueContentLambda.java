/*
 * Each constructor fixes the mode and fills seven slots. invoke casts the slots back and passes
 * them, with the receiver scope, composer and change flags, to one of four renderers: a team
 * detail sheet, a highlights list, a TV channel section or a channel list item. The slot names do
 * not describe the contents in every mode. For example, mode 1 keeps a Map in onClick and a
 * Context in extra, so changes must follow each case's casts rather than the field names.
 */
package com.nornevex.app.leagues;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.tv.TvModeActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import x.SelectionModel;

/** Composable content lambda shared by several screens; {@code mode} selects the target. */
public final class LeagueContentLambda implements Function3 {

    /**
     * Only the constructors set this field, to 0 through 3. invoke sends any value other than 0, 1
     * and 2 to the channel-items branch.
     */
    public final int mode;

    public final Object items;
    public final Object onClick;
    public final Object team;
    public final Object tracked;
    public final Object extra;
    /**
     * The two fields typed as state are passed through without a cast in every mode, while the
     * five Object slots are cast per mode.
     */
    public final MutableState expanded;
    public final State visibleState;

    /**
     * Mode 0: the arguments reach renderTeamDetailSheet in the order declared here, with
     * recentMatches read through State.
     */
    public LeagueContentLambda(
            StandingRow row,
            Function1 onRowTap,
            StandingTeam team,
            MutableState recentMatches,
            LeagueStandings standings,
            MutableState expandedRow,
            MutableState loadingKey) {
        this.mode = 0;
        this.items = row;
        this.onClick = onRowTap;
        this.team = team;
        this.tracked = recentMatches;
        this.extra = standings;
        this.expanded = expandedRow;
        this.visibleState = loadingKey;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first invoke argument must match the mode: ColumnScope for mode 0, BoxScope for mode
        // 1, AnimatedVisibilityScope for mode 2 and LazyItemScope for mode 3.
        switch (mode) {
            case 0:
                return DetailSheetsKt.renderTeamDetailSheet(
                        (StandingRow) items,
                        (Function1) onClick,
                        (StandingTeam) team,
                        (State) tracked,
                        (LeagueStandings) extra,
                        expanded,
                        visibleState,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 1:
                return HighlightsScreenKt.renderHighlightsList(
                        (List) items,
                        (State) tracked,
                        (Map) onClick,
                        visibleState,
                        (List) team,
                        (Context) extra,
                        expanded,
                        (BoxScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 2:
                return TvModeActivityKt.renderTvChannelSection(
                        (Integer) items,
                        (List) team,
                        (Function1) onClick,
                        expanded,
                        (MutableState) tracked,
                        (MutableState) visibleState,
                        (MutableState) extra,
                        (AnimatedVisibilityScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            default:
                return TvModeActivityKt.addChannelItems(
                        (List) items,
                        (Function1) onClick,
                        (CoroutineScope) team,
                        (SelectionModel) tracked,
                        expanded,
                        (MutableState) visibleState,
                        (MutableState) extra,
                        (LazyItemScope) p1,
                        (Composer) p2,
                        (Integer) p3);
        }
    }

    /**
     * Mode 2: row, count, onClick, expanded, loadingOverlay, pinned and codename reach
     * renderTvChannelSection in this same order.
     */
    public LeagueContentLambda(
            Integer row,
            List count,
            Function1 onClick,
            MutableState expanded,
            MutableState loadingOverlay,
            MutableState pinned,
            MutableState codename) {
        this.mode = 2;
        this.items = row;
        this.team = count;
        this.onClick = onClick;
        this.expanded = expanded;
        this.tracked = loadingOverlay;
        this.visibleState = pinned;
        this.extra = codename;
    }

    /**
     * Mode 1: renderHighlightsList receives the arguments in this declared order, even though
     * highlightUrls sits in onClick, filters in team and the error-resource state in expanded.
     */
    public LeagueContentLambda(
            List list,
            MutableState inPip,
            Map highlightUrls,
            MutableState isPlaying,
            List filters,
            Context context,
            MutableState autoShownFullscreenErrorResId) {
        this.mode = 1;
        this.items = list;
        this.tracked = inPip;
        this.onClick = highlightUrls;
        this.visibleState = isPlaying;
        this.team = filters;
        this.extra = context;
        this.expanded = autoShownFullscreenErrorResId;
    }

    /**
     * Mode 3 is the only mode whose call order differs from its parameter order. addChannelItems
     * receives channels, onChannelClick, visibleList, requestFocusOnNext, focusRequesters,
     * selectedIndex and loading.
     */
    public LeagueContentLambda(
            List channels,
            CoroutineScope visibleList,
            MutableState focusRequesters,
            Function1 onChannelClick,
            MutableState selectedIndex,
            MutableState loading,
            SelectionModel requestFocusOnNext) {
        this.mode = 3;
        this.items = channels;
        this.onClick = onChannelClick;
        this.team = visibleList;
        this.tracked = requestFocusOnNext;
        this.expanded = focusRequesters;
        this.visibleState = selectedIndex;
        this.extra = loading;
    }
}
