package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import s1.e

internal class DragStartHandler(
    private val index: Int,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableState<Float>,
) : (e) -> Unit {
    override fun invoke(offset: e) {
        // Marks this row as dragged and clears any offset left from before.
        draggingIndex.value = index
        dragOffset.value = 0f
    }
}
