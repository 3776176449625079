/*
 * Captures a text and a state holder so that a no-argument action can hand them to one of two
 * following screen functions.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Applies a text to a state, picked by mode. */
public final class FollowingTextLambda implements Function0 {
    public final int mode;

    public final String text;

    public final MutableState state;

    public FollowingTextLambda(String text, MutableState state, int mode) {
        this.mode = mode;
        this.text = text;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 calls followingScreenLabelState and any other value calls setQueryState. Both
        // take the state first and the text second.
        if (this.mode == 0) {
            return FollowingScreenKt.followingScreenLabelState(this.state, this.text);
        }
        return FollowingScreenKt.setQueryState(this.state, this.text);
    }
}
