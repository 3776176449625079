/*
 * Bundles a state holder and a callback into a no-argument action that calls one of two following
 * screen functions, chosen by mode.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Screen action that works on a state and a callback, picked by mode. */
public final class FollowingStateLambda implements Function0 {
    public final int mode;

    public final Function0 callback;

    public final MutableState state;

    public FollowingStateLambda(Function0 callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 calls followingScreenActionButton and any other value calls
        // followingScreenAction. Both take the state before the callback, the reverse of the
        // constructor order.
        if (this.mode == 0) {
            return FollowingScreenKt.followingScreenActionButton(this.state, this.callback);
        }
        return FollowingScreenKt.followingScreenAction(this.state, this.callback);
    }
}
