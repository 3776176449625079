/*
 * Draws one editable league row whose drag handle, after a long press, moves the row within the
 * list. The shared draggingIndex and dragOffset states record which row is lifted and how far it
 * is shifted from its slot. The snapshot list is reordered live during the drag and is passed to
 * onReorder only when the drag ends.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

internal class DraggableLeagueItemContent(
    private val items: List<LeagueItem>,
    private val rowHeight: Dp,
    private val onRemove: (String) -> Unit,
    private val onReorder: (List<LeagueItem>) -> Unit,
    private val list: SnapshotStateList<LeagueItem>,
    private val slotPx: Float,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableState<Float>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Only the lifted row is drawn above its neighbours and shifted by the drag offset.
        val isDragging = draggingIndex.value == index
        // Keeps the latest index for the gesture block, which is keyed on item.key and so is not
        // restarted when the row changes position.
        val currentIndex = rememberUpdatedState(index)
        EditLeagueRow(
            item = item,
            rowHeight = rowHeight,
            onRemove = { onRemove(item.key) },
            modifier = Modifier
                .zIndex(if (isDragging) 1f else 0f)
                .graphicsLayer { translationY = if (isDragging) dragOffset.value else 0f },
            dragHandleModifier = Modifier.pointerInput(item.key) {
                // Ending a drag reports a copy of the reordered list, while cancelling only clears
                // the drag state.
                detectDragGesturesAfterLongPress(
                    onDragStart = { draggingIndex.value = currentIndex.value; dragOffset.value = 0f },
                    onDragEnd = { draggingIndex.value = null; dragOffset.value = 0f; onReorder(list.toList()) },
                    onDragCancel = { draggingIndex.value = null; dragOffset.value = 0f },
                    onDrag = { change, offset ->
                        change.consume()
                        dragOffset.value += offset.y
                        val cur = draggingIndex.value ?: return@detectDragGesturesAfterLongPress
                        // Swap with the neighbour once the row has been dragged past half a slot
                        if (dragOffset.value > slotPx / 2 && cur < list.lastIndex) {
                            // Moving the row down one slot and subtracting slotPx keeps it under
                            // the finger. For example, with slotPx 100 an offset of 60 becomes
                            // index plus one with an offset of -40.
                            list.add(cur + 1, list.removeAt(cur))
                            draggingIndex.value = cur + 1
                            dragOffset.value -= slotPx
                        } else if (dragOffset.value < -slotPx / 2 && cur > 0) {
                            list.add(cur - 1, list.removeAt(cur))
                            draggingIndex.value = cur - 1
                            dragOffset.value += slotPx
                        }
                    },
                )
            },
        )
    }
}
