/*
 * Draws one tournament logo entry of a lazy filter row from the item at a given index.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.FilterItem

class TournamentFilterItemContent(
    private val items: List<FilterItem>,
    private val itemCounts: Map<String, Int>,
    private val selectedKey: String?,
    private val onSelect: (FilterItem) -> Unit,
) {
    /**
     * Renders the tournament logo entry at [index] of the filter row.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // A key missing from itemCounts shows a count of 0, and the remembered click lambda is
        // rebuilt only when onSelect or item changes.
        TournamentLogoItem(
            item.name,
            item.logo,
            itemCounts[item.key] ?: 0,
            item.key == selectedKey,
            remember(onSelect, item) { { onSelect(item) } },
        )
    }
}
