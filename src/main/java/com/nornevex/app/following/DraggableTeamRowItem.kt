/*
 * Composes one editable followed-team row with drag-to-reorder, using drag state shared by the
 * caller. The row counts as dragged when draggingIndex equals i. That lifts it above the other
 * rows, applies the drag offset to it, and attaches a gesture handler that reads and updates the
 * same state. Removal is routed through a remembered action bound to this row's team.
 */
package com.nornevex.app.following

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import com.nornevex.app.auth.data.FollowedTeam

@Composable
fun draggableTeamRowItem(i: Int, items: List<FollowedTeam>, rowHeight: Float, onRemove: (Int, String) -> Unit, onReorder: (List<FollowedTeam>) -> Unit, list: SnapshotStateList<FollowedTeam>, slotPx: Float, draggingIndex: MutableState<Int?>, dragOffset: MutableState<Float>) {
    val team = items[i]
    val isDragging = draggingIndex.value == i
    val onRemoveAction = remember(onRemove, team) {
        DraggableTeamRemoveAction(onRemove, team)
    }
    // A zIndex of 1 for the dragged row draws it over the neighbours it passes; every other row
    // stays at 0.
    val dragScale = if (isDragging) 1f else 0f
    // The offset is read inside the layer block rather than here, so changes to it need no new
    // object. Only a change in dragging status builds a new one.
    val dragGraphics = remember(isDragging) {
        DraggableTeamDragGraphics(isDragging, dragOffset)
    }
    val modifier = Modifier.zIndex(dragScale).graphicsLayer(dragGraphics)
    // Rebuilt when i changes, so after a swap the handler carries the row's new index.
    val handler = remember(onReorder, i, list, slotPx) {
        dragGestureHandler(
            index = i,
            draggingIndex = draggingIndex,
            dragOffset = dragOffset,
            onReorder = onReorder,
            list = list,
            slotPx = slotPx,
        )
    }

    EditTeamRow(team, rowHeight, onRemoveAction, modifier, Modifier.pointerInput(team.id, handler))
}
