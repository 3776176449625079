/*
 * Builds the per-index content for a lazy row of status filter chips, looking up each chip's key
 * and label by its id.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.nornevex.app.ui.tv.component.TvFilterChip

private fun statusFilterChipContent(
    visibleChips: List<Int>,
    selectLabels: Map<String, Int>,
    selectStatus: String,
    onSelect: (String) -> Unit
): @Composable (LazyItemScope.(Int) -> Unit) {
    return { index ->
            val labelId = visibleChips[index]
            val key = TvStatusKeys[labelId]
            val label = TvStatusLabels[labelId]
            // Null when selectLabels has no entry for this key.
            val count = selectLabels[key]
            // Only the chip whose key equals selectStatus is drawn active.
            val active = key == selectStatus
            // Remembered per key, so recomposition keeps the same select lambda until onSelect or
            // the key changes.
            val select = remember(onSelect, key) { statusFilterSelectAction(onSelect, key) }
            TvFilterChip(
                label,
                count,
                active,
                select
            )
        }
}
