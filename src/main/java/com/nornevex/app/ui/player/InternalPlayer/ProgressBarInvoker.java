/*
 * Packages the end of a progress-bar drag as a no-argument callback: it holds the seek callback
 * plus the progress and duration states and, when invoked, passes all three to the drag-end
 * handler.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressBarInvoker implements Function0 {
    public final Function1 onSeek;
    public final MutableState progressState;
    public final MutableState durationState;

    public ProgressBarInvoker(Function1 onSeek, MutableState progressState, MutableState durationState) {
        this.onSeek = onSeek;
        this.progressState = progressState;
        this.durationState = durationState;
    }

    @Override
    public final Object invoke() {
        // The state holders themselves are passed on, not snapshots of their values, so nothing is
        // read from them at construction time.
        MutableState progressState = this.progressState;
        MutableState durationState = this.durationState;
        return InternalPlayerScreenKt$VideoProgressBar$1$1.onDragEnd(onSeek, progressState, durationState);
    }
}
