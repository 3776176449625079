/*
 * Captures list state, two sizes, a callback, a content block and two mutable states. Later, given
 * a LazyListScope, it forwards all of them with the scope to a listContent function. The
 * constructor with a two-argument block yields variant 0 and the following screen target, while
 * the one with a one-argument block yields variant 1 and the leagues hub target. invoke casts the
 * stored block back to the function type the chosen target needs.
 */
package com.nornevex.app.following;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.leagues.LeaguesHubScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import state.FollowingListState;

/* Builds lazy list content; which constructor is used decides the variant. */
public final class LazyListContentBuilder implements Function1 {

    /**
     * Set only by the constructors, never from a parameter. Any value other than 0 reaches the
     * leagues hub branch, which here can only be 1.
     */
    public final int variant;

    public final FollowingListState listState;

    public final float leadingSize;

    public final Function1 callback;

    /**
     * Typed as the common kotlin.Function supertype so that one field can hold either a Function1
     * or a Function2. Its runtime type must match the variant, or the cast in invoke throws.
     */
    public final Function contentBlock;

    public final float trailingSize;

    public final MutableState expandedState;

    public final MutableState visibleState;

    /**
     * Distinguished from the other constructor by its third and fourth parameters: here the
     * callback comes third and a Function1 block fourth.
     */
    public LazyListContentBuilder(FollowingListState followingListState, float leadingSize, Function1 callback, Function1 contentBlock, float trailingSize, MutableState expandedState, MutableState visibleState) {
        this.variant = 1;
        this.listState = followingListState;
        this.leadingSize = leadingSize;
        this.callback = callback;
        this.contentBlock = contentBlock;
        this.trailingSize = trailingSize;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
    }

    /**
     * Here a Function2 block comes third and the callback fourth. Java overload resolution picks
     * between the two constructors from these static types.
     */
    public LazyListContentBuilder(FollowingListState followingListState, float leadingSize, Function2 contentBlock, Function1 callback, float trailingSize, MutableState expandedState, MutableState visibleState) {
        this.variant = 0;
        this.listState = followingListState;
        this.leadingSize = leadingSize;
        this.contentBlock = contentBlock;
        this.callback = callback;
        this.trailingSize = trailingSize;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scopeArg) {
        // Cast once before the switch, so an argument that is not a LazyListScope throws here for
        // both variants.
        LazyListScope scope = (LazyListScope) scopeArg;
        switch (this.variant) {
            case 0:
                return FollowingScreenKt.listContent(this.listState, this.leadingSize, (Function2) this.contentBlock, this.callback, this.trailingSize, this.expandedState, this.visibleState, scope);
            default:
                // The callback comes before the block here, the reverse of the variant 0 call, to
                // match the leagues hub signature.
                return LeaguesHubScreenKt.listContent(this.listState, this.leadingSize, this.callback, (Function1) this.contentBlock, this.trailingSize, this.expandedState, this.visibleState, scope);
        }
    }
}
