/*
 * Acts as the one-argument content lambda that a lazy list calls with its LazyListScope. It
 * captures the live screen's item list, pinned set, Context, coroutine scope and MutableState, and
 * passes them with that scope to one of three list builders selected by variant.
 */
package com.nornevex.app.ui.tv.screen;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LiveListContent implements Function1 {

    // Selects which list builder invoke runs.
    public final int variant;

    public final List items;

    public final Set pinned;

    public final Context context;

    public final CoroutineScope coroutineScope;

    public final MutableState mutableState;

    /**
     * variant is the last parameter, as in LiveChannelItemContent's constructor, but the two
     * classes number their branches differently.
     */
    public LiveListContent(List items, Set pinned, Context context, CoroutineScope coroutineScope, MutableState mutableState, int variant) {
        this.variant = variant;
        this.items = items;
        this.pinned = pinned;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        int variant = this.variant;
        List items = this.items;
        Set pinned = this.pinned;
        Context context = this.context;
        CoroutineScope coroutineScope = this.coroutineScope;
        MutableState mutableState = this.mutableState;
        // A value of 0 adds live items, 1 adds upcoming items and any other value adds pinned
        // items; all three builders receive the captured arguments in the same order.
        switch (variant) {
            case 0:
                return TvLiveScreenKt.addLiveItems(items, pinned, context, coroutineScope, mutableState, (LazyListScope) scope);
            case 1:
                return TvLiveScreenKt.addUpcomingItems(items, pinned, context, coroutineScope, mutableState, (LazyListScope) scope);
            default:
                return TvLiveScreenKt.addPinnedItems(items, pinned, context, coroutineScope, mutableState, (LazyListScope) scope);
        }
    }
}
