/*
 * Renders one status filter pill by index. Each item is an index into StatusKeys and StatusLabels,
 * and the count comes from counts, with 0 when the key is missing. The pill is selected when its
 * key equals selected.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class StatusFilterItemContent(
    private val items: List<Int>,
    private val counts: Map<String, Int>,
    private val selected: String,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val i = items[index]
        val key = StatusKeys[i]
        val label = StatusLabels[i]
        val c = counts[key] ?: 0
        val isSel = key == selected
        // Only the key "live" turns on the live style.
        val isLiveKey = key == "live"
        // Remembered per onSelect and key, so the click lambda is reused across recompositions.
        val rowClick = remember(onSelect, key) { { onSelect(key) } }
        StatusPill(label = label, count = c, selected = isSel, isLive = isLiveKey, onClick = rowClick)
    }
}
