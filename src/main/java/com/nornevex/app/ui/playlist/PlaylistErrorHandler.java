/*
 * Routes a Throwable from a playlist operation to one of two error handlers along with a Context
 * and a MutableState. Mode 0 uses the load-error handler and any other mode the import-error
 * handler.
 */
package com.nornevex.app.ui.playlist;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class PlaylistErrorHandler implements Function1 {
    public final int mode;
    public final Context context;
    public final MutableState state;

    public PlaylistErrorHandler(Context context, MutableState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                MutableState state = this.state;
                // The argument must be a Throwable; anything else throws ClassCastException, while
                // null passes the cast and reaches the handler as null.
                Throwable throwable = (Throwable) obj;
                return PlaylistDetailActivityKt.onLoadError(context, state, throwable);
            }
            default: {
                MutableState state2 = this.state;
                Throwable throwable2 = (Throwable) obj;
                return PlaylistDetailActivityKt.onImportError(context, state2, throwable2);
            }
        }
    }
}
