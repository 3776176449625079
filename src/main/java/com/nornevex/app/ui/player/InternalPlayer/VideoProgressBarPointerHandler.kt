/*
 * Turns horizontal drags on a video progress bar into seek positions. While a drag runs,
 * isDragging is true and dragPosition follows the pointer as a time within 0 to duration. Only a
 * drag that ends normally calls onSeekTo with the last position. A cancelled drag just clears
 * isDragging.
 */
package com.nornevex.app.ui.player.InternalPlayer

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class VideoProgressBarPointerHandler(
    private val duration: Long,
    private val isDragging: MutableState<Boolean>,
    private val dragPosition: MutableState<Long>,
    private val onSeekTo: Function1<Long, Unit>
) : PointerInputEventHandler {

    /**
     * Binds the bar size, the duration and both states into handlers, then suspends in
     * detectHorizontalDragGestures. That call runs start first, then drag for each move, then
     * either end or cancel.
     */
    override suspend fun PointerInputScope.invoke() {
        val scope: PointerInputScope = this
        val duration: Long = duration

        val dragStartHandler: (Offset) -> Unit = { offset ->
            onDragStart(scope, duration, isDragging, dragPosition, offset)
        }
        val dragEndHandler: () -> Unit = {
            onDragEnd(onSeekTo, dragPosition, isDragging)
        }
        val dragHandler: (PointerInputChange, Float) -> Unit = { pointerEvent, dragAmount ->
            onDrag(scope, duration, dragPosition, pointerEvent, dragAmount)
        }
        val dragCancelledHandler: () -> Unit = {
            onDragCancel(isDragging)
        }

        detectHorizontalDragGestures(
            onDragStart = dragStartHandler,
            onDragEnd = dragEndHandler,
            onDragCancel = dragCancelledHandler,
            onHorizontalDrag = dragHandler
        )
    }

    // Maps the pointer's x position across the bar width to a position within the duration
    private fun onDragStart(scope: PointerInputScope, duration: Long, isDragging: MutableState<Boolean>, dragPosition: MutableState<Long>, offset: Offset) {
        isDragging.value = true
        // On a bar 1000 px wide with a duration of 60000 ms, x = 250 gives 15000, and an x past
        // either edge is clamped to 0 or 60000.
        dragPosition.value = (offset.x / scope.size.width * duration).toLong().coerceIn(0L, duration)
    }

    private fun onDrag(scope: PointerInputScope, duration: Long, dragPosition: MutableState<Long>, pointerEvent: PointerInputChange, dragAmount: Float) {
        // Uses the absolute pointer x rather than dragAmount, so the position follows where the
        // pointer is instead of summing the moves.
        dragPosition.value = (pointerEvent.position.x / scope.size.width * duration).toLong().coerceIn(0L, duration)
    }

    private fun onDragEnd(onSeekTo: Function1<Long, Unit>, dragPosition: MutableState<Long>, isDragging: MutableState<Boolean>) {
        // The seek uses the position from the last start or drag event, and isDragging is cleared
        // only after the seek.
        onSeekTo.invoke(dragPosition.value)
        isDragging.value = false
    }

    private fun onDragCancel(isDragging: MutableState<Boolean>) {
        // A cancelled drag leaves dragPosition at its last value and never seeks.
        isDragging.value = false
    }
}
