package app.lazygrid;

import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.runtime.Composer;

import com.nornevex.app.auth.AuthGateHolder;
import com.nornevex.app.data.model.HighlightItem;
import com.nornevex.app.leagues.CricketLeagueStandings;
import com.nornevex.app.leagues.CricketStandingRow;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.player.InternalPlayer.GestureOverlayData;
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import core.UnitResult;
import lazylist.ItemContent;
import lazylist.ItemsHolder;
import lazyitems.SelectionItemContent;
import lazyitems.SelectionListHolder;
import lazyitems.SelectionScopeImpl;
import runtime.ComposableWrapper;

/**
 * Function2 whose id selects the composable body to run. target and index are fixed at
 * construction, and invoke receives a Composer and the changed-flags Integer. Cases 1 to 5 pass
 * both captured values through unchanged.
 */
public final class LazyItemContentLambda implements Function2 {

    public final int id;
    public final Object target;
    public final int index;

    public LazyItemContentLambda(Object target, int index, int id) {
        this.id = id;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitResult unit = UnitResult.INSTANCE;
        int index = this.index;
        Object target = this.target;
        // Any id outside 0 to 6 goes to the default branch, which casts target to
        // SelectionListHolder. An unknown id therefore fails only on that cast.
        switch (this.id) {
            case 0: {
                IntervalListHolder holder = (IntervalListHolder) target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The second argument is false only when the low two bits of changed equal 2. When
                // this check fails, composer.E() runs instead of the item content.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    // Resolve the interval holding the global index and render it with the local index.
                    IntervalList.a_2 interval = holder.intervalContent.intervals.get(index);
                    // Worked example: index 7 in an interval whose a is 5 gives localIndex 2.
                    int localIndex = index - interval.a;
                    Function4 item = ((StaggeredItemContent) interval.c).item;
                    // The final argument is 6 here and in the default branch, but 0 in case 6.
                    item.invoke(StaggeredGridItemScopeImpl.INSTANCE, localIndex, composer, 6);
                } else {
                    composer.E();
                }
                return unit;
            }
            case 1:
                return AuthGateHolder.gateContent((AuthGateHolder) target, index, (Composer) obj, (Integer) obj2);
            case 2:
                return LeagueDetailScreenKt.cricketStandingRowContent((CricketStandingRow) target, index, (Composer) obj, (Integer) obj2);
            case 3:
                return LeagueDetailScreenKt.cricketStandingsContent((CricketLeagueStandings) target, index, (Composer) obj, (Integer) obj2);
            case 4:
                return HighlightsScreenKt.highlightCardContent((HighlightItem) target, index, (Composer) obj, (Integer) obj2);
            case 5:
                return InternalPlayerScreenKt.gestureOverlayContent((GestureOverlayData) target, index, (Composer) obj, (Integer) obj2);
            case 6: {
                ItemsHolder holder = (ItemsHolder) target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    IntervalList.a_2 interval = holder.intervalContent.intervals.get(index);
                    int localIndex = index - interval.a;
                    ((ItemContent) interval.c).item.invoke(holder.itemScope, localIndex, composer, 0);
                } else {
                    composer.E();
                }
                return unit;
            }
            default: {
                SelectionListHolder holder = (SelectionListHolder) target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    IntervalList.a_2 interval = holder.intervalContent.intervals.get(index);
                    int localIndex = index - interval.a;
                    Function4 item = ((SelectionItemContent) interval.c).item;
                    item.invoke(SelectionScopeImpl.INSTANCE, localIndex, composer, 6);
                } else {
                    composer.E();
                }
                return unit;
            }
        }
    }
}
