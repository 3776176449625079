/*
 * Binds a list to a three-argument function that is invoked with a scope, a Composer and an int.
 * invoke casts the scope to the type the chosen target expects, then forwards the list, scope,
 * Composer and int to one of twelve item functions. These are in the following, detail sheets,
 * league detail, leagues hub and TV live code. The variant fixed at construction decides both the
 * target and which scope cast is applied.
 */
package com.nornevex.app.following;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

/* Item content for lazy lists and grids; the variant selects which body runs. */
public final class LazyItemContent implements Function3 {

    /**
     * Variants 0 and 1 expect a LazyStaggeredGridItemScope, and every other value expects a
     * LazyItemScope. A variant paired with the wrong kind of scope throws ClassCastException at
     * the cast.
     */
    public final int variant;

    /**
     * The same list reference goes to every call, and this class never reads its elements.
     */
    public final List items;

    /**
     * Takes the list first and the variant second.
     */
    public LazyItemContent(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        List list = this.items;
        // The Composer and int are cast before the switch. A bad second or third argument
        // therefore fails before the scope cast is reached.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return FollowingScreenKt.firstGridItems(list, (LazyStaggeredGridItemScope) scopeArg, composer, intValue);
            case 1:
                return FollowingScreenKt.secondGridItems(list, (LazyStaggeredGridItemScope) scopeArg, composer, intValue);
            case 2:
                return DetailSheetsKt.firstItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 3:
                return DetailSheetsKt.secondItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 4:
                return LeagueDetailScreenKt.itemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 5:
                return LeaguesHubScreenKt.firstItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 6:
                return LeaguesHubScreenKt.secondItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 7:
                return LeaguesHubScreenKt.thirdItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 8:
                return TvLiveScreenKt.firstItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 9:
                return TvLiveScreenKt.secondItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            case 10:
                return TvLiveScreenKt.thirdItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
            default:
                return TvLiveScreenKt.fourthItemsContent(list, (LazyItemScope) scopeArg, composer, intValue);
        }
    }
}
