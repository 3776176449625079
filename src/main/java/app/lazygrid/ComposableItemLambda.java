package app.lazygrid;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.media3.exoplayer.ExoPlayer;

import com.nornevex.app.auth.AuthState;
import com.nornevex.app.auth.ProfileMenuKt;
import com.nornevex.app.auth.SignInBottomSheetKt;
import com.nornevex.app.data.model.Channel;
import com.nornevex.app.data.model.HighlightItem;
import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueSport;
import com.nornevex.app.leagues.LeagueStandings;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.leagues.SeasonEntry;
import com.nornevex.app.leagues.SeasonTeam;
import com.nornevex.app.leagues.TopLeague;
import com.nornevex.app.matchdetail.CricketBallEvent;
import com.nornevex.app.matchdetail.CricketDetailsCardKt;
import com.nornevex.app.matchdetail.CricketProfileSheetsKt;
import com.nornevex.app.matchdetail.CricketProfileTarget;
import com.nornevex.app.matchdetail.CricketProfileVm;
import com.nornevex.app.matchdetail.PreMatchCardsKt;
import com.nornevex.app.ui.ads.SupportGateActivityKt;
import com.nornevex.app.ui.player.InternalPlayer.QualitySheetKt;
import com.nornevex.app.ui.search.SearchActivityKt;
import com.nornevex.app.ui.search.SearchViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import config.ConfigHolder;
import core.UnitResult;
import lazyitems.SelectionListHolder;
import lazylist.ItemsHolder;
import presentation.ItemPresenter;
import runtime.ComposableWrapper;
import runtime.ComposeEntry;
import runtime.ComposeFlags;
import support.ModifierHelper;
import text.AnnotatedTextContent;

/**
 * Two-argument composable that calls a captured body with a Composer. In most cases index is
 * forwarded as flags or as a plain argument. In cases 0, 24, 25 and the default, index is the
 * first argument passed to i.
 */
public final class ComposableItemLambda implements Function2 {

    public final int id;
    public final Object object;
    public final int index;
    public final Object other;

    public ComposableItemLambda(Object target, int item, Object argument, int variant) {
        this.id = variant;
        this.object = target;
        this.index = item;
        this.other = argument;
    }

    /**
     * This constructor has the same fields as the one above, but takes argument before index.
     * Because the int and Object positions differ, the overload is chosen by argument type.
     */
    public ComposableItemLambda(Object target, Object argument, int index, int key) {
        this.id = key;
        this.object = target;
        this.other = argument;
        this.index = index;
    }

    /**
     * invoke's default branch reads prov, itemIndex and key back as object, index and other.
     */
    public ComposableItemLambda(
            LazyLayoutItemProvider prov,
            int itemIndex,
            Object key,
            int index,
            int variant) {
        this.id = variant;
        this.object = prov;
        this.index = itemIndex;
        this.other = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object o = this.other;
        UnitResult unit = UnitResult.INSTANCE;
        int i = this.index;
        Object obj = this.object;
        // Any id outside 0 to 27 goes to the default branch, which casts object to
        // LazyLayoutItemProvider.
        switch (this.id) {
            case 0: {
                IntervalListHolder holder = (IntervalListHolder) obj;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Forwards index first and other second.
                holder.i(i, o, composer, ComposeFlags.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                return ProfileMenuKt.invokeSignedInContent((AuthState.SignedIn) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 2: {
                return SignInBottomSheetKt.signInSheetContent((ConfigHolder) obj, (String) o, i, (Composer) p1, (Integer) p2);
            }
            case 3: {
                return LeagueDetailScreenKt.invokeFootballTable((LeagueStandings) obj, (Function2) o, i, (Composer) p1, (Integer) p2);
            }
            case 4: {
                SeasonEntry s = (SeasonEntry) obj;
                return LeagueTabsContentKt.invokeSeasonCardContent(s, (Function1) o, i, (Composer) p1, (Integer) p2);
            }
            case 5: {
                return LeagueTabsContentKt.invokeSeasonPlaceContent((String) obj, (SeasonTeam) o, i, (Composer) p1, (Integer) p2);
            }
            case 6: {
                return LeaguesHubScreenKt.renderLeagueCard((TopLeague) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 7: {
                return LeaguesHubScreenKt.searchField((String) obj, (Function1) o, i, (Composer) p1, (Integer) p2);
            }
            case 8: {
                return LeaguesHubScreenKt.renderSportChip((LeagueSport) obj, (Function1) o, i, (Composer) p1, (Integer) p2);
            }
            case 9: {
                return CricketDetailsCardKt.recomposeCommentaryRow((CricketBallEvent) obj, (Function3) o, i, (Composer) p1, (Integer) p2);
            }
            case 10: {
                return CricketProfileSheetsKt.renderPlayerProfileBody((CricketProfileVm) obj, (CricketProfileTarget.Player) o, i, (Composer) p1,
                        (Integer) p2);
            }
            case 11: {
                return CricketProfileSheetsKt.renderTeamProfileBody((CricketProfileVm) obj, (CricketProfileTarget.Team) o, i, (Composer) p1,
                        (Integer) p2);
            }
            case 12: {
                return PreMatchCardsKt.cardShellContent((String) obj, (Function2) o, i, (Composer) p1, (Integer) p2);
            }
            case 13: {
                return SupportGateActivityKt.invokeSupportForceDialog((Function0) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 14: {
                // Argument order differs here: index comes before the MutableIntState.
                return QualitySheetKt.qualityOptionRow((String) obj, i, (MutableIntState) o, (Composer) p1, (Integer) p2);
            }
            case 15: {
                return QualitySheetKt.invokeUpdateQualitySheet((ExoPlayer) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 16: {
                return SearchActivityKt.matchResultRow((MatchItem) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 17: {
                return SearchActivityKt.channelResultRow((Channel) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 18: {
                return SearchActivityKt.highlightResultRow((HighlightItem) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 19: {
                return SearchActivityKt.searchScreenContent((SearchViewModel) obj, (Function0) o, i, (Composer) p1, (Integer) p2);
            }
            case 20: {
                AnnotatedString text = (AnnotatedString) obj;
                List extraSpacers = (List) o;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The 1 bit is OR-ed into the captured flags before calling updateChangedFlags.
                AnnotatedTextContent.renderAnnotatedText(text, extraSpacers, composer, ComposeFlags.updateChangedFlags(i | 1));
                return unit;
            }
            case 21: {
                ItemPresenter presenter = (ItemPresenter) obj;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here updateChangedFlags receives i alone and 1 is OR-ed into its result. Cases
                // 20, 22, 23, 26 and 27 instead OR 1 into i before the call.
                presenter.render(o, composer, ComposeFlags.updateChangedFlags(i) | 1);
                return unit;
            }
            case 22: {
                Transition transition = (Transition) obj;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                transition.a(o, composer, ComposeFlags.updateChangedFlags(i | 1));
                return unit;
            }
            case 23: {
                Modifier modifier = (Modifier) obj;
                Function1 onTap = (Function1) o;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ModifierHelper.applyModifier(modifier, onTap, composer, ComposeFlags.updateChangedFlags(i | 1));
                return unit;
            }
            case 24: {
                ItemsHolder holder = (ItemsHolder) obj;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                holder.i(i, o, composer, ComposeFlags.updateChangedFlags(1));
                return unit;
            }
            case 25: {
                SelectionListHolder holder = (SelectionListHolder) obj;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                holder.i(i, o, composer, ComposeFlags.updateChangedFlags(1));
                return unit;
            }
            case 26: {
                ComposeEntry entry = (ComposeEntry) obj;
                Function2 block = (Function2) o;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Cases 26 and 27 differ only in shape: a single entry here, an array of entries
                // in case 27.
                ComposeFlags.provideLocal(entry, block, composer, ComposeFlags.updateChangedFlags(i | 1));
                return unit;
            }
            case 27: {
                ComposeEntry[] entries = (ComposeEntry[]) obj;
                Function2 block = (Function2) o;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposeFlags.provideLocals(entries, block, composer, ComposeFlags.updateChangedFlags(i | 1));
                return unit;
            }
            default: {
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) obj;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // Same check as the item lambdas: the second argument is false only when the low
                // two bits of changed equal 2. Otherwise composer.E() runs.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    // Passes 0 as the flags argument, not the incoming changed value.
                    provider.i(i, o, composer, 0);
                } else {
                    composer.E();
                }
                return unit;
            }
        }
    }
}
