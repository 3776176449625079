/*
 * Lets six composable bodies share one three-argument function class. It stores a kind and three
 * untyped values, and when Compose calls it, it casts them to the types the chosen body needs. The
 * first invoke argument is a lazy item scope, a column scope or padding values, depending on the
 * kind. Callers must pair each kind with values of matching types, because nothing is checked
 * until the casts run.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.live.LiveViewModel;
import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;
import com.nornevex.app.ui.web.WebViewActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaDispatcher implements Function3 {
    public final int k;
    /**
     * The meaning and type of obj1 to obj3 depend entirely on k; the casts in invoke fix the
     * expected types for each kind.
     */
    public final Object obj1;
    public final Object obj2;
    public final Object obj3;

    public ComposableLambdaDispatcher(int i, Object obj1,Object obj2,Object obj3 ) {
        this.obj1 = obj1;
        this.k = i;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }

    @Override
    public final Object invoke(Object lazyListScope, Object composer, Object changed) {
        // Example: kind 4 expects a List, a MutableState of String, a MutableState and a
        // LazyItemScope as the first argument. Passing a ColumnScope there throws
        // ClassCastException.
        switch(k){
            case 0:
                return LiveScreenKt.liveScreenItems((List)obj1,(LiveViewModel)obj2,(State)obj3, (LazyItemScope) lazyListScope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MainActivityKt.installPlayerContent((String) obj1, (Function0) obj2, (Function0) obj3, (ColumnScope) lazyListScope,(Composer) composer, ((Integer) changed).intValue());
            case 2:
                return MainActivityKt.textInfoDialogContent((Function0) obj1,(String)obj2,(String)obj3,(ColumnScope) lazyListScope,(Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Kind 3 reads both obj2 and obj3 as MutableState of Boolean, so their order must
                // match the parameter order of playlistDetailContent.
                return PlaylistDetailActivityKt.playlistDetailContent((PlaylistDetailViewModel) obj1,(MutableState<Boolean>) obj2,
                        (MutableState<Boolean>) obj3,(ColumnScope) lazyListScope,(Composer) composer,
                        ((Integer) changed).intValue());
            case 4:
                return TvChannelsScreenKt.allCategoriesFilterChip((List)obj1,(MutableState<String>)obj2,
                        (MutableState)obj3,(LazyItemScope) lazyListScope, (Composer) composer, ((Integer) changed).intValue());
            // Every kind outside 0 to 4 takes this branch. Here the first argument is cast to
            // PaddingValues instead of a scope, and obj1 must be a String.
            default:
                return WebViewActivityKt.webViewLayout((String) obj1,(MutableState<Boolean>) obj2,(MutableState<Boolean>) obj3,(PaddingValues) lazyListScope,
                        (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
