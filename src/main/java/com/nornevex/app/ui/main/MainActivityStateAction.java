/*
 * Stores a Context and an untyped state so one no-argument action can run either of two handlers.
 * Kind 0 calls toggleDarkMode, which requires the context to be a MainActivity and the state a
 * MutableState. Any other kind passes the context and expects the state to be a callback.
 */
package com.nornevex.app.ui.main;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MainActivityStateAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Object state;

    public MainActivityStateAction(Context context, Object state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the Context is not a MainActivity, for
                // example an application context.
                Object result = MainActivity.toggleDarkMode((MainActivity) this.context, (MutableState) this.state);
                return result;
            default:
                Object result2 = MainActivityKt.markMigrationShownAndDismiss(this.context, (Function0) this.state);
                return result2;
        }
    }
}
