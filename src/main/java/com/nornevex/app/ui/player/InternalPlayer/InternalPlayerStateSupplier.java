/*
 * Turns a single stored object into a no-argument callback that forwards to one of six
 * screen-level helpers. Modes 0 to 4 expect value to be a Function0 and hand it to a control,
 * video, overlay, callback or quality-sheet dismiss wrapper, and the default mode expects a
 * MutableState and cancels a progress-bar drag.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class InternalPlayerStateSupplier implements Function0 {
    public final int mode;
    public final Object value;

    public InternalPlayerStateSupplier(Object obj, int mode) {
        this.mode = mode;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return InternalPlayerScreenKt.invokeControlAction((Function0) value);
            case 1:
                return InternalPlayerScreenKt.invokeVideoAction((Function0) value);
            case 2:
                return InternalPlayerScreenKt.invokeOverlayAction((Function0) value);
            case 3:
                return InternalPlayerScreenKt.invokeCallback((Function0) value);
            case 4:
                return QualitySheetKt.dismissSheet((Function0) value);
            // Any mode above 4 or below 0 reaches this cast, so pairing such a mode with a
            // Function0 value throws ClassCastException.
            default:
                return InternalPlayerScreenKt$VideoProgressBar$1$1.onDragCancel((MutableState) value);
        }
    }
}
