/*
 * Serves as a three-argument Compose item lambda for the live screen's lazy lists. It captures the
 * item list, the pinned set, a Context, a coroutine scope and a MutableState. When a lazy item is
 * composed, it passes all five, together with the LazyItemScope, the composer and the unboxed
 * change bitmask, to one of three item renderers chosen by variant.
 */
package com.nornevex.app.ui.tv.screen;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class LiveChannelItemContent implements Function3 {

    // Selects which item composable invoke renders.
    public final int variant;

    public final List items;

    public final Set pinned;

    public final Context context;

    public final CoroutineScope coroutineScope;

    /**
     * Held by reference: this one instance is passed unchanged to whichever renderer runs.
     */
    public final MutableState mutableState;

    public LiveChannelItemContent(List items, Set pinned, Context context, CoroutineScope coroutineScope, MutableState mutableState, int variant) {
        this.variant = variant;
        this.items = items;
        this.pinned = pinned;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        int variant = this.variant;
        MutableState mutableState = this.mutableState;
        Set pinned = this.pinned;
        List items = this.items;
        Context context = this.context;
        CoroutineScope coroutineScope = this.coroutineScope;
        // The numbering differs from LiveListContent. Here 0 is upcoming, 1 is pinned and anything
        // else is live, while there 0 is live, 1 is upcoming and anything else is pinned, so a
        // variant value cannot be carried between the two classes unchanged.
        switch (variant) {
            case 0:
                return TvLiveScreenKt.drawUpcomingItems(items, pinned, context, coroutineScope, mutableState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return TvLiveScreenKt.drawPinnedItems(items, pinned, context, coroutineScope, mutableState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvLiveScreenKt.drawLiveItems(items, pinned, context, coroutineScope, mutableState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
