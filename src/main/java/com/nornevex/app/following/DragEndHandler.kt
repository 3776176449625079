/*
 * Ends a drag by clearing the dragged index and offset. It then passes the list to the reorder
 * callback; the move handler has already reordered that list during the drag.
 */
package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import com.nornevex.app.auth.data.FollowedTeam
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class DragEndHandler(
    private val onReorder: (List<FollowedTeam>) -> Unit,
    private val list: SnapshotStateList<FollowedTeam>,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        draggingIndex.value = null
        dragOffset.value = 0f
        // A copy is passed, so later swaps in the live list do not change what the callback
        // received.
        onReorder(list.toList())
    }
}
