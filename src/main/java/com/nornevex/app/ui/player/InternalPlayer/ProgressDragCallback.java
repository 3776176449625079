/*
 * Adapts a two-argument drag callback for the video progress bar: each call casts the first
 * argument to w_2 and the second to Float, then forwards both with the captured pointer scope,
 * anchor and progress state to the drag handler.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import g2.w_2;

import kotlin.jvm.functions.Function2;

public final class ProgressDragCallback implements Function2 {
    public final PointerInputScope scope;
    public final long anchor;
    public final MutableState progressState;

    public ProgressDragCallback(PointerInputScope pointerInputScope, long anchor, MutableState progressState) {
        this.scope = pointerInputScope;
        this.anchor = anchor;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object changeArg, Object amountArg) {
        w_2 change = (w_2) changeArg;
        // Unboxing throws NullPointerException if the amount is null, and a non-Float amount
        // throws ClassCastException.
        float amount = (Float) amountArg;
        return InternalPlayerScreenKt$VideoProgressBar$1$1.onDrag(scope, anchor, progressState, change, amount);
    }
}
