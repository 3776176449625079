/*
 * Starts a drag by marking the row index given at construction as dragged and resetting its offset
 * to zero. The touch position is not used.
 */
package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class DragStartHandler(
    private val index: Int,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        draggingIndex.value = index
        dragOffset.value = 0f
    }
}
