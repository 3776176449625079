/*
 * Packs thirty single-argument callbacks that each update one Compose state into a single
 * Function1 class. A caller creates an instance with the state and a kind number. When invoke
 * receives the argument, it casts it to the type the chosen branch expects and passes it, with the
 * stored state, to a screen-level function; for the last two kinds it sets the state directly
 * instead. An argument of the wrong type for the kind fails with ClassCastException at the cast.
 */
package com.nornevex.app.auth;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import coil.compose.AsyncImagePainter;

import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.matchdetail.PreMatchTabsKt;
import com.nornevex.app.ui.ads.SupportGateActivityKt;
import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.compose.Tab;
import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;
import com.nornevex.app.ui.update.UpdateActivityKt;
import com.nornevex.app.ui.web.WebViewActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.text.s_2;

// Single-argument lambdas sharing one class; kind selects which body runs.
public final class ActionDispatcher1 implements Function1 {
  public final int kind;

  /**
   * This is the one state every branch reads or writes, and the type of value it holds depends on
   * kind.
   */
  public final MutableState state;

  public ActionDispatcher1(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object arg) {
    // Kind is not range-checked: 29 and any value outside 0 to 28 reach the default branch, which
    // expects the pair type.
    switch (kind) {
    case 0: return AuthGateKt.setPendingAction(state, (Function0) arg);
    case 1: return FollowingScreenKt.followedTeamSelected(state, (com.nornevex.app.auth.data.FollowedTeam) arg);
    case 2: return FollowingScreenKt.selectPlayer(state, (com.nornevex.app.auth.data.FollowedPlayer) arg);
    case 3: return FollowingScreenKt.searchTeamSelected(state, (com.nornevex.app.auth.data.SearchTeam) arg);
    case 4: return FollowingScreenKt.selectSearchPlayer(state, (com.nornevex.app.auth.data.SearchPlayer) arg);
    // The boxed Boolean is unboxed here, so a null argument throws NullPointerException, whereas
    // case 10 passes the Boolean still boxed.
    case 5: return DetailSheetsKt.setFlagState(state, ((java.lang.Boolean) arg).booleanValue());
    case 6: return LeagueDetailScreenKt.leaderClick(state, (com.nornevex.app.leagues.PlayerLeader) arg);
    case 7: return LeagueDetailScreenKt.selectLeader(state, (com.nornevex.app.leagues.PlayerLeader) arg);
    case 8: return LeaguesHubScreenKt.updateSearchQuery(state, (java.lang.String) arg);
    case 9: return LeaguesHubScreenKt.setSportFilter(state, (com.nornevex.app.leagues.LeagueSport) arg);
    case 10: return PreMatchTabsKt.updateBooleanState(state, (java.lang.Boolean) arg);
    case 11: return PreMatchTabsKt.addTabItems(state, (LazyListScope) arg);
    // The Float is unboxed before the call so the callee gets a primitive, and a null argument
    // throws NullPointerException.
    case 12: return SupportGateActivityKt.toggleSupportGatePulse(state, ((java.lang.Float) arg).floatValue());
    case 13: return ChannelsScreenKt.setSearchText(state, (java.lang.String) arg);
    // The Integer is unboxed the same way, so a null argument fails here rather than in the
    // callee.
    case 14: return ChannelsScreenKt.selectTab(state, ((java.lang.Integer) arg).intValue());
    case 15: return HighlightsScreenKt.updateFilterState(state, (java.lang.String) arg);
    case 16: return LiveScreenKt.liveScreenStateUpdate(state, (java.lang.String) arg);
    case 17: return LiveScreenKt.onFilterSelected(state, (java.lang.String) arg);
    case 18: return MainScreenKt.selectTab(state, (Tab) arg);
    case 19: return MainActivityKt.mainActivityEffect(state, (y0.z_2) arg);
    case 20: return PlaylistDetailActivityKt.onPlaylistImageError(state, (AsyncImagePainter.State.Error) arg);
    case 21: return TvCardsKt.TvChannelCardImageError(state, (AsyncImagePainter.State.Error) arg);
    case 22: return TvHighlightsScreenKt.updateSearchText(state, (java.lang.String) arg);
    case 23: return TvLiveScreenKt.setSelectedTournament(state, (java.lang.String) arg);
    case 24: return TvLiveScreenKt.setSelectedStatus(state, (java.lang.String) arg);
    case 25: return UpdateActivityKt.onTextFieldFocusChanged(state, (androidx.compose.ui.focus.FocusState) arg);
    case 26: return UpdateActivityKt.onSecondaryFocusChanged(state, (androidx.compose.ui.focus.FocusState) arg);
    case 27: return WebViewActivityKt.webViewDisposableEffect(state, (y0.z_2) arg);
    // The list becomes the state's new value. A null state is skipped, so the branch then only
    // returns Unit.
    case 28: { java.util.List items = (java.util.List) arg;
                if (state != null) state.setValue(items);
                return kotlin.Unit.INSTANCE; }
    // The pair carries two AnnotatedString values and a flag c: when c is true b is chosen,
    // otherwise a, and the choice becomes the state's value. Unlike case 28, the state is not
    // null-checked here.
    default: { s_2.a_2 pair = (s_2.a_2) arg;
                androidx.compose.ui.text.AnnotatedString text = pair.c ? pair.b : pair.a;
                state.setValue(text);
                return kotlin.Unit.INSTANCE; }
    }
  }
}
