/*
 * Builds the contents of a lazy container from a state and a context. One kind fills a grid of
 * playlists and the other fills a list of search results. It is a one-argument function so it can
 * be passed as the content block that the lazy layout calls with its scope.
 */
package com.nornevex.app.ui.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.search.SearchActivityKt;

import kotlin.jvm.functions.Function1;

public final class LazyScopeBuilderLambda implements Function1 {
    public final int i;
    public final State state;
    public final Context context;
    /**
     * The third parameter j becomes the kind i, which never changes after construction.
     */
    public LazyScopeBuilderLambda(State state, Context context, int j) {

        this.i = j;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object lazyGridScope) {
        // Kind 0 needs a LazyGridScope; every other kind casts the same argument to LazyListScope.
        // Both return Unit.
        switch(i){
            case 0:
                ChannelsScreenKt.playlistGridContent(this.state,this.context,(LazyGridScope) lazyGridScope);
                return kotlin.Unit.INSTANCE;
            default:
                SearchActivityKt.populateSearchResults(this.state,this.context,(LazyListScope) lazyGridScope);
                return kotlin.Unit.INSTANCE;
        }

    }
}
