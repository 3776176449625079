/*
 * Builds the pointer input handler for one row. It wires drag start, move, end and cancel to
 * handler objects that share the same draggingIndex, dragOffset and list. Start marks this row as
 * dragged, each move shifts the offset and may swap rows, and end or cancel resets the state. Only
 * end reports the new order.
 */
package com.nornevex.app.following

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.nornevex.app.auth.data.FollowedTeam

internal fun dragGestureHandler(
    index: Int,
    draggingIndex: MutableState<Int?>,
    dragOffset: MutableState<Float>,
    onReorder: (List<FollowedTeam>) -> Unit,
    list: SnapshotStateList<FollowedTeam>,
    slotPx: Float,
): PointerInputEventHandler = PointerInputEventHandler {
    detectDragGestures(
        onDragStart = DragStartHandler(index, draggingIndex, dragOffset),
        onDragEnd = DragEndHandler(onReorder, list, draggingIndex, dragOffset),
        onDragCancel = DragCancelHandler(draggingIndex, dragOffset),
        onDrag = DragMoveHandler(slotPx, list, dragOffset, draggingIndex),
    )
}
