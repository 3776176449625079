/*
 * Gives the playlist detail screen two no-argument callbacks that share a coroutine scope, sheet
 * state, context and visibility state. Mode 0 forwards these to the sheet action launcher and
 * every other mode forwards them to the sheet dismiss launcher, returning the launcher's result
 * unchanged.
 */
package com.nornevex.app.ui.playlist;

import android.content.Context;

import androidx.compose.material3.a7_2;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PlaylistActionSupplier implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final a7_2 sheetState;
    public final Context context;
    public final MutableState visibleState;

    public PlaylistActionSupplier(CoroutineScope coroutineScope, a7_2 sheetState, Context context, MutableState visibleState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return PlaylistDetailActivityKt.launchSheetAction(scope, sheetState, context, visibleState);
            // Any nonzero mode, including negative ones, selects the dismiss path.
            default:
                return PlaylistDetailActivityKt.launchSheetDismiss(scope, sheetState, context, visibleState);
        }
    }
}
