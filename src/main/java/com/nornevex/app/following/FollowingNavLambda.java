/*
 * Passes one stored callback to one of thirty static handlers across the following, league and
 * match detail screens, and returns whatever that handler returns. Only the mode number decides
 * the handler, so the number given to the constructor is tied to the order of these cases.
 * Reordering them would send callbacks to the wrong handler.
 */
package com.nornevex.app.following;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.matchdetail.CricketScoreCardKt;
import com.nornevex.app.matchdetail.LiveScoreCardKt;
import com.nornevex.app.matchdetail.PitchLineupViewKt;
import com.nornevex.app.matchdetail.PreMatchCardsKt;

import kotlin.jvm.functions.Function0;

/** Wraps a callback for one of many screen actions, picked by mode. */
public final class FollowingNavLambda implements Function0 {
    /**
     * Cases 0 to 8 go to the following screen, 9 to 24 to league screens, 25 to 28 to match detail
     * cards, and any other value, negative ones included, to the rank card.
     */
    public final int mode;

    /**
     * Never called in this class; it is only handed to the selected handler.
     */
    public final Function0 callback;

    public FollowingNavLambda(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: mode 12 forwards to LeagueDetailScreenKt.invokeTabAction, while mode 15 reaches
        // LeagueTabsContentKt.invokeTabAction, so handlers that share a name are told apart only
        // by mode.
        switch (this.mode) {
            case 0:
                return FollowingScreenKt.invokeHeaderAction(this.callback);
            case 1:
                return FollowingScreenKt.bottomSheetHeader(this.callback);
            case 2:
                return FollowingScreenKt.SearchModeToggle(this.callback);
            case 3:
                return FollowingScreenKt.sportChip(this.callback);
            case 4:
                return FollowingScreenKt.invokeListAction(this.callback);
            case 5:
                return FollowingScreenKt.teamResultRow(this.callback);
            case 6:
                return FollowingScreenKt.invokeEmptyAction(this.callback);
            case 7:
                return FollowingScreenKt.invokeFooterAction(this.callback);
            case 8:
                return FollowingScreenKt.SearchResultRowContent(this.callback);
            case 9:
                return DetailSheetsKt.invokeSheetAction(this.callback);
            case 10:
                return DetailSheetsKt.bottomSheetHeader(this.callback);
            case 11:
                return LeagueDetailScreenKt.invokeHeaderAction(this.callback);
            case 12:
                return LeagueDetailScreenKt.invokeTabAction(this.callback);
            case 13:
                return LeagueDetailScreenKt.invokeRowAction(this.callback);
            case 14:
                return LeagueTabsContentKt.invokeSearchField(this.callback);
            case 15:
                return LeagueTabsContentKt.invokeTabAction(this.callback);
            case 16:
                return LeaguesHubScreenKt.invokeHeaderAction(this.callback);
            case 17:
                return LeaguesHubScreenKt.emptyState(this.callback);
            case 18:
                return LeaguesHubScreenKt.SyncBadge(this.callback);
            case 19:
                return LeaguesHubScreenKt.ErrorBody(this.callback);
            case 20:
                return LeaguesHubScreenKt.invokeCardAction(this.callback);
            case 21:
                return LeaguesHubScreenKt.invokeRowAction(this.callback);
            case 22:
                return LeaguesHubScreenKt.invokeChipAction(this.callback);
            case 23:
                return LeaguesHubScreenKt.invokeFilterAction(this.callback);
            case 24:
                return LeaguesHubScreenKt.invokeFooterAction(this.callback);
            case 25:
                return CricketScoreCardKt.invokeScoreCardAction(this.callback);
            case 26:
                return LiveScoreCardKt.invokeTeamSideClick(this.callback);
            case 27:
                return PitchLineupViewKt.lineupLegend(this.callback);
            case 28:
                return PitchLineupViewKt.invokeRenderPlayerMarker(this.callback);
            default:
                return PreMatchCardsKt.rankCard(this.callback);
        }
    }
}
