/*
 * Acts as a lazy list item body for two unrelated cases through one three-argument function class:
 * a live events row and a TV tournament filter item. Each constructor fixes the kind and puts its
 * values in the shared slots, and invoke casts them back in the order that kind expects.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.tv.component.TvCardsKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyItemLambda implements Function3 {
    public final int k;
    public final int n;
    public final Object obj1;
    public final Object obj2;
    public final Object obj3;
    /**
     * Kind 0: obj1 is the event list, n the item index, obj2 the map from event to matches, and
     * obj3 the expanded-events state.
     */
    public LazyItemLambda(List events, int index, Map matchesByEvent, MutableState expandedEvents) {
        this.k = 0;
        this.obj1 = events;
        this.n = index;
        this.obj2 = matchesByEvent;
        this.obj3 = expandedEvents;
    }

    /**
     * Kind 1: n is the index, obj1 the item string, obj2 the function that gets an item's name,
     * and obj3 the tournament focus requester.
     */
    public LazyItemLambda(int index, String items, kotlin.jvm.functions.Function1 getItemName, androidx.compose.ui.focus.d_2 tournamentRequester) {
        this.k = 1;
        this.n = index;
        this.obj1 = items;
        this.obj2 = getItemName;
        this.obj3 = tournamentRequester;
    }
    @Override
    public final Object invoke(Object lazyItemScope, Object composer, Object changed) {
        // Only 0 renders the live row; any other kind builds the tournament filter item, and the
        // same first argument is cast to LazyItemScope in both cases.
        switch(this.k){
            case 0:
                return LiveScreenKt.renderLiveItems((List)this.obj1, this.n, (Map)this.obj2, (MutableState) this.obj3,(LazyItemScope) lazyItemScope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvCardsKt.tvTournamentFilterItem(this.n, (String)this.obj1, (Function1) this.obj2, (androidx.compose.ui.focus.d_2) this.obj3, (LazyItemScope) lazyItemScope, (Composer) composer, ((Integer) changed).intValue());
        }


    }
}
