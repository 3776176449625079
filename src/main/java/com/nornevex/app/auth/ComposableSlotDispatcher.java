/*
 * Collects twenty-nine three-argument callbacks into one Function3 class, chosen by a kind number
 * fixed at construction, with no other state. For all but one kind, the three arguments are a
 * layout scope receiver, the Compose Composer and the changed-flags integer that Compose passes to
 * composable lambdas. For those kinds, invoke forwards the arguments to a named content function
 * for profile and sign-in rows, league, coach and team lists, or the support gate. Kind 22 reuses
 * the same three slots for an integer and two strings. A caller must pair each kind with the
 * argument types its branch casts to.
 */
package com.nornevex.app.auth;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.ComposableSingletons$CoachDetailSheetKt;
import com.nornevex.app.leagues.ComposableSingletons$DetailSheetsKt;
import com.nornevex.app.leagues.ComposableSingletons$LeagueDetailScreenKt;
import com.nornevex.app.leagues.ComposableSingletons$LeagueTabsContentKt;
import com.nornevex.app.leagues.ComposableSingletons$LeaguesHubScreenKt;
import com.nornevex.app.matchdetail.CricketScoreCardKt;
import com.nornevex.app.teamprofile.ComposableSingletons$TeamHubSheetKt;
import com.nornevex.app.ui.ads.ComposableSingletons$SupportGateActivityKt;

import kotlin.jvm.functions.Function3;

// Three-argument lambdas (mostly composable slots) sharing one class; kind selects which body runs.
public final class ComposableSlotDispatcher implements Function3 {
  /**
   * This is the sole field and there is no captured state, so instances with the same kind behave
   * identically and can be shared.
   */
  public final int kind;

  /**
   * Kind is the only constructor input, so the caller's kind number is the whole contract with
   * this class.
   */
  public ComposableSlotDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object receiver, Object composer, Object changed) {
    // Kind is not range-checked, so 28 and any value outside 0 to 27 reach the ColumnScope branch
    // at the default.
    switch (kind) {
    // The changed argument is unboxed from Integer before each call, so a null there throws
    // NullPointerException rather than reaching the content function.
    case 0: return ComposableSingletons$ProfileMenuKt.signInRowContent((RowScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Cases 0, 1 and 27 cast the receiver to RowScope, so they must be invoked from inside a Row
    // content slot.
    case 1: return ComposableSingletons$SignInBottomSheetKt.maybeLaterContent((androidx.compose.foundation.layout.RowScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Cases 2 to 21 and 23 to 26 cast the receiver to LazyItemScope, so they belong to item blocks
    // of a lazy list.
    case 2: return ComposableSingletons$CoachDetailSheetKt.managerialCareerHeader((LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Cases 3 to 9 all call into one holder of composable singletons. Each branch returns whatever
    // its callee returns, and that becomes invoke's result.
    case 3: return ComposableSingletons$DetailSheetsKt.topSpacer((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 4: return ComposableSingletons$DetailSheetsKt.upcomingHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 5: return ComposableSingletons$DetailSheetsKt.recentResultsHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 6: return ComposableSingletons$DetailSheetsKt.noMatchesPlaceholder((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 7: return ComposableSingletons$DetailSheetsKt.clubsHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 8: return ComposableSingletons$DetailSheetsKt.transfersHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 9: return ComposableSingletons$DetailSheetsKt.currentlySidelinedSection((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Kind numbers map to callees by position only, so renumbering a case changes which item an
    // already-stored kind renders.
    case 10: return ComposableSingletons$LeagueDetailScreenKt.footballHeaderItem((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 11: return ComposableSingletons$LeagueDetailScreenKt.leagueDetailSpacerMediumB((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 12: return ComposableSingletons$LeagueDetailScreenKt.leagueDetailSpacerLargeA((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 13: return ComposableSingletons$LeagueDetailScreenKt.cricketHeaderItem((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 14: return ComposableSingletons$LeagueDetailScreenKt.leagueDetailSpacerMediumA((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 15: return ComposableSingletons$LeagueDetailScreenKt.leagueDetailSpacerLargeB((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 16: return ComposableSingletons$LeagueTabsContentKt.tabsContentTopSpacer((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 17: return ComposableSingletons$LeagueTabsContentKt.tabsContentBottomSpacer((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 18: return ComposableSingletons$LeaguesHubScreenKt.hubSpacerSmallB((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 19: return ComposableSingletons$LeaguesHubScreenKt.hubSpacerSmallA((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 20: return ComposableSingletons$LeaguesHubScreenKt.hubSpacerLargeA((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 21: return ComposableSingletons$LeaguesHubScreenKt.hubSpacerLargeB((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Here the three slots are not a scope and a composer: the receiver is unboxed to int and the
    // other two are cast to String, so passing a Composer in the second slot throws
    // ClassCastException.
    case 22: return CricketScoreCardKt.ignoreTeamSelection(((java.lang.Integer) receiver).intValue(), (java.lang.String) composer, (java.lang.String) changed);
    case 23: return ComposableSingletons$TeamHubSheetKt.sectionSpacer((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 24: return ComposableSingletons$TeamHubSheetKt.upcomingHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 25: return ComposableSingletons$TeamHubSheetKt.recentResultsHeader((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 26: return ComposableSingletons$TeamHubSheetKt.noMatchesMessage((androidx.compose.foundation.lazy.LazyItemScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    case 27: return ComposableSingletons$SupportGateActivityKt.watchAdButtonContent((androidx.compose.foundation.layout.RowScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    // Only the default branch casts the receiver to ColumnScope, which matches a Column content
    // slot.
    default: return ComposableSingletons$SupportGateActivityKt.adsMessageTextContent((androidx.compose.foundation.layout.ColumnScope) receiver, (Composer) composer, ((java.lang.Integer) changed).intValue());
    }
  }
}
