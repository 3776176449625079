package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.nornevex.app.auth.data.FollowedTeam
import k1.t_2
import app.compose.t1_2
import app.compose.w_2

/**
 * Every row's handler shares draggingIndex, dragOffset and list, so a move in one row's gesture
 * changes state that all rows read.
 */
internal fun dragGestureHandler(
    index: Int,
    draggingIndex: MutableState<Int?>,
    dragOffset: MutableState<Float>,
    onReorder: (List<FollowedTeam>) -> Unit,
    list: t_2,
    slotPx: Float,
): PointerInputEventHandler = {
    t1_2.f(
        this,
        w_2(
            DragStartHandler(index, draggingIndex, dragOffset),
            DragEndHandler(onReorder, list, draggingIndex, dragOffset),
            DragCancelHandler(draggingIndex, dragOffset),
            DragMoveHandler(slotPx, list, dragOffset, draggingIndex),
            null,
        ),
    )
}
