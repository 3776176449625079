/*
 * Bridges three one-argument callbacks onto Kotlin's Function1. Modes 0 and 1 treat the stored
 * KeyEvent.Callback as an InternalPlayerActivity and pass it a Long seek position or an Integer
 * stream index, while any other mode treats it as a PlayerView and resolves it against a Context.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import android.content.Context;
import android.view.KeyEvent;

import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function1;

public final class InternalPlayerCallback implements Function1 {
    public final int mode;
    public final KeyEvent.Callback callback;

    public InternalPlayerCallback(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The casts are only checked when invoke runs, so a callback or argument of the wrong type
        // throws ClassCastException here, not at construction.
        switch (mode) {
            case 0:
                return InternalPlayerActivity.runSeekTo((InternalPlayerActivity) callback, (Long) obj);
            case 1:
                return InternalPlayerActivity.runSelectStream((InternalPlayerActivity) callback, (Integer) obj);
            default:
                return InternalPlayerScreenKt.resolveView((PlayerView) callback, (Context) obj);
        }
    }
}
