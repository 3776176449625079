package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import g2.w_2
import k1.t_2
import s1.e

internal class DragMoveHandler(
    private val slotPx: Float,
    private val list: t_2,
    private val dragOffset: MutableState<Float>,
    private val draggingIndex: MutableState<Int?>,
) : (w_2, e) -> Unit {
    override fun invoke(change: w_2, offset: e) {
        change.a()
        // The drag amount is taken from the low 32 bits of the packed value
        dragOffset.value = Float.fromBits((offset.a and 0xffffffffL).toInt()) + dragOffset.value

        // With no active row the delta is still accumulated, but nothing swaps.
        val current = draggingIndex.value ?: return
        // Swap with the neighbouring row once dragged past half a slot
        when {
            // The bounds stop the last row moving down and the first moving up.
            dragOffset.value > slotPx / 2f && current < list.lastIndex -> {
                list.add(current + 1, list.removeAt(current))
                draggingIndex.value = current + 1
                // Removing one slot keeps the row under the finger: offset 60 with slotPx 100
                // becomes -40.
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
