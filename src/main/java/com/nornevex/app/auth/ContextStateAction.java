/*
 * Captures a Context and a MutableState and, when run with no arguments, passes both to one of two
 * functions chosen by variant.
 */
package com.nornevex.app.auth;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import kotlin.jvm.functions.Function0;

/** Action capturing a Context and a MutableState; the variant selects the function to call. */
public final class ContextStateAction implements Function0 {
    public final int variant;
    public final Context context;
    public final MutableState state;

    public ContextStateAction(Context context, MutableState state, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Variant 0 calls the sign-in nudge action; every other value calls the playlist detail
        // action.
        switch (variant) {
            case 0:
                return SignInNudgeHostKt.signInNudgeAction(context, state);
            default:
                return PlaylistDetailActivityKt.playlistDetailAction(context, state);
        }
    }
}
