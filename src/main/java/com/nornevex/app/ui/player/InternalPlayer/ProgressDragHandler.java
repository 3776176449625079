/*
 * Starts a progress-bar drag from a one-argument callback: the argument is cast to e and passed,
 * with the captured pointer scope, anchor, position state and dragging state, to the drag-start
 * handler. It pairs with ProgressDragCallback and ProgressBarInvoker, which forward drag and
 * drag-end events to the same handler class.
 */
package com.nornevex.app.ui.player.InternalPlayer;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function1;

import s1.e;

public final class ProgressDragHandler implements Function1 {
    public final PointerInputScope scope;
    public final long anchor;
    public final MutableState positionState;
    public final MutableState draggingState;

    public ProgressDragHandler(PointerInputScope pointerInputScope, long anchor, MutableState positionState, MutableState draggingState) {
        this.scope = pointerInputScope;
        this.anchor = anchor;
        this.positionState = positionState;
        this.draggingState = draggingState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState draggingState = this.draggingState;
        // A null argument passes this cast and reaches onDragStart as null, while any other type
        // throws ClassCastException.
        e offset = (e) obj;
        return InternalPlayerScreenKt$VideoProgressBar$1$1.onDragStart(scope, anchor, positionState, draggingState, offset);
    }
}
