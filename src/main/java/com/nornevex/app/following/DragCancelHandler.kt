/*
 * On a cancelled drag, clears the dragged index and zeroes the offset, and reports no reorder.
 */
package com.nornevex.app.following

import androidx.compose.runtime.MutableState

internal class DragCancelHandler(
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        draggingIndex.value = null
        dragOffset.value = 0f
    }
}
