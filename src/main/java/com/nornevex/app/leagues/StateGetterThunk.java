/*
 * Binds a single MutableState to one of thirty state-changing handlers spread across the league,
 * hub, match detail and team hub screens, chosen by a mode code fixed at construction. invoke
 * passes only the state object, and whatever happens to it, such as closing, expanding or
 * clearing, happens inside that handler. Because callers pass bare integers, renumbering or
 * reordering the cases changes which handler every existing caller reaches.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.matchdetail.LiveScoreCardKt;
import com.nornevex.app.matchdetail.PitchLineupViewKt;
import com.nornevex.app.matchdetail.PreMatchCardsKt;
import com.nornevex.app.matchdetail.PreMatchPanelKt;
import com.nornevex.app.matchdetail.PreMatchTabsKt;
import com.nornevex.app.matchdetail.TeamProfileSheetKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function0;

public final class StateGetterThunk implements Function0 {
    public final int mode;

    public final MutableState state;

    /**
     * The mode is not checked here, so any code outside 0 to 28 falls to the default branch in
     * invoke.
     */
    public StateGetterThunk(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // The codes are grouped by the file that owns the handler: 0 to 2 for the detail
            // sheets, 3 to 9 for the league detail screen and 10 to 12 for the leagues hub.
            case 0:
                return DetailSheetsKt.teamProfileClick(this.state);
            case 1:
                return DetailSheetsKt.bindTeamProfileState(this.state);
            case 2:
                return DetailSheetsKt.teamProfileFooter(this.state);
            case 3:
                return LeagueDetailScreenKt.closeState(this.state);
            case 4:
                return LeagueDetailScreenKt.hideState(this.state);
            case 5:
                return LeagueDetailScreenKt.leagueDetailStateChange(this.state);
            case 6:
                return LeagueDetailScreenKt.closeMenu(this.state);
            case 7:
                return LeagueDetailScreenKt.leagueStateAction(this.state);
            case 8:
                return LeagueDetailScreenKt.expandLeagueDetail(this.state);
            case 9:
                return LeagueDetailScreenKt.resetFilter(this.state);
            case 10:
                return LeaguesHubScreenKt.enableEditMode(this.state);
            case 11:
                return LeaguesHubScreenKt.toggleCricketGroup(this.state);
            case 12:
                return LeaguesHubScreenKt.dismissEditMode(this.state);
            case 13:
                // Codes 13 to 23 belong to match detail files: the live score card, pitch lineup,
                // pre-match cards, panel and tabs, and team profile sheet.
                return LiveScoreCardKt.clearTeamProfile(this.state);
            case 14:
                return PitchLineupViewKt.dismissPlayerSheet(this.state);
            case 15:
                return PitchLineupViewKt.dismissTeamSheet(this.state);
            case 16:
                return PitchLineupViewKt.dismissCoachSheet(this.state);
            case 17:
                return PreMatchCardsKt.coachesCardAction(this.state);
            case 18:
                return PreMatchPanelKt.clearStateValue(this.state);
            case 19:
                return PreMatchPanelKt.markFlagTrue(this.state);
            case 20:
                return PreMatchPanelKt.markFlagFalse(this.state);
            case 21:
                return PreMatchTabsKt.clearSelectedLineup(this.state);
            case 22:
                return TeamProfileSheetKt.collapseState(this.state);
            case 23:
                return TeamProfileSheetKt.expandState(this.state);
            case 24:
                // Codes 24 to 28 and the default branch belong to the team hub sheet.
                return TeamHubSheetKt.dismissSheetState(this.state);
            case 25:
                return TeamHubSheetKt.expandTeamSection(this.state);
            case 26:
                return TeamHubSheetKt.collapseTeamSection(this.state);
            case 27:
                return TeamHubSheetKt.selectTeamTab(this.state);
            case 28:
                return TeamHubSheetKt.updateState(this.state);
            // Catches 29 and any negative or larger code, so an unlisted mode clears the team hub
            // selection instead of failing.
            default:
                return TeamHubSheetKt.clearSelection(this.state);
        }
    }
}
