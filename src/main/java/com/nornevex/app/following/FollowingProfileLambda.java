/*
 * Turns a one-argument callback that receives a boxed index into a call to openProfile with the
 * stored target and state.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class FollowingProfileLambda implements Function1 {
    public final ProfileTarget target;

    public final MutableState state;

    public FollowingProfileLambda(MutableState state, ProfileTarget target) {
        this.target = target;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        // The argument must be an Integer. It is unboxed before forwarding, so null throws
        // NullPointerException.
        return FollowingScreenKt.openProfile(this.target, this.state, ((Integer) index).intValue());
    }
}
