/*
 * Holds the lists and states that a lazy-list content lambda needs, and when invoked with a
 * LazyListScope hands them to one of two list builders. Each constructor fixes the kind. The first
 * (kind 0) collects a callback, a coroutine scope and an x.y_2 value for
 * TvModeActivityKt.populateRowList. The second (kind 1) collects states and a Context for
 * TvChannelsScreenKt.populateLazyList. The shared fields are typed as Object so both variants fit
 * one class, and invoke casts them back according to kind.
 */
package com.nornevex.app.ui.tv;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class TvChannelsListContent implements Function1 {
    public final MutableState state;
    /**
     * Holds the Function1 callback in kind 0, and a MutableState that is read as State in kind 1.
     */
    public final Object callbackOrState;
    /**
     * Holds a CoroutineScope in kind 0 and a Context in kind 1.
     */
    public final Object scopeOrContext;
    /**
     * Holds the x.y_2 value in kind 0, and a MutableState that is read as State in kind 1.
     */
    public final Object holder;
    public final List items;
    public final MutableState extraState;
    public final List moreItems;
    public final MutableState trailingState;
    /**
     * Set only by the constructor that was used, which keeps the casts in invoke in line with what
     * was stored.
     */
    public final int kind;

    public TvChannelsListContent(List list, List list2, Function1 function1, CoroutineScope coroutineScope, x.y_2 value, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.items = list;
        this.moreItems = list2;
        this.callbackOrState = function1;
        this.scopeOrContext = coroutineScope;
        this.holder = value;
        this.state = mutableState;
        this.extraState = mutableState2;
        this.trailingState = mutableState3;
    }

    /**
     * The parameter order here differs from the field order. The first MutableState goes to state,
     * the Context goes to scopeOrContext, and the two lists go to items and moreItems.
     */
    public TvChannelsListContent(MutableState mutableState, MutableState mutableState2, Context context, MutableState mutableState3, List list, MutableState mutableState4, List list2, MutableState mutableState5) {
        this.kind = 1;
        this.state = mutableState;
        this.callbackOrState = mutableState2;
        this.scopeOrContext = context;
        this.holder = mutableState3;
        this.items = list;
        this.extraState = mutableState4;
        this.moreItems = list2;
        this.trailingState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    LazyListScope scope = (LazyListScope) obj;
                    // The argument order must match populateRowList. Swapping items and moreItems
                    // would still compile and would silently exchange the two lists.
                    return TvModeActivityKt.populateRowList(this.items, this.moreItems, (Function1) this.callbackOrState, (CoroutineScope) this.scopeOrContext, (x.y_2) this.holder, this.state, this.extraState, this.trailingState, scope);
                }
            default:
                {
                    LazyListScope scope = (LazyListScope) obj;
                    return TvChannelsScreenKt.populateLazyList(this.state, (State) this.callbackOrState, (Context) this.scopeOrContext, (State) this.holder, this.items, this.extraState, this.moreItems, this.trailingState, scope);
                }
        }
    }
}
