/*
 * Handles each drag movement. It adds the vertical delta to the shared offset and, past half a
 * slot, moves the dragged team one place in the live list. It then shifts the offset back by one
 * slot, so the row's drawn position does not jump.
 */
package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.nornevex.app.auth.data.FollowedTeam

internal class DragMoveHandler(
    private val slotPx: Float,
    private val list: SnapshotStateList<FollowedTeam>,
    private val dragOffset: MutableState<Float>,
    private val draggingIndex: MutableState<Int?>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        change.consume()
        // Only the vertical part of the drag moves the row
        dragOffset.value = offset.y + dragOffset.value

        // If no row is marked dragged, only the offset changes and nothing is swapped.
        val current = draggingIndex.value ?: return
        // Swap with the neighbouring row once dragged past half a slot
        when {
            // At the first or last position there is no neighbour to swap with, so the offset just
            // keeps growing. Each event swaps at most one step.
            dragOffset.value > slotPx / 2f && current < list.lastIndex -> {
                list.add(current + 1, list.removeAt(current))
                draggingIndex.value = current + 1
                // Example: with slotPx 100 and an offset of 60, the row moves down one index and
                // the offset becomes -40. The row's layout slot drops by 100 while its translation
                // falls by 100, so it is drawn in the same place.
                dragOffset.value = dragOffset.value - slotPx
            }

            dragOffset.value < -slotPx / 2f && current > 0 -> {
                list.add(current - 1, list.removeAt(current))
                draggingIndex.value = current - 1
                dragOffset.value = dragOffset.value + slotPx
            }
        }
    }
}
