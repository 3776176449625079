/*
 * Draws the filter item at index i as a TvTournamentLogoItem with its name, logo and count. The
 * item shows as focused when its key equals selectedKey, and a click passes its key to onSelect.
 */
package com.nornevex.app.ui.tv.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.FilterItem

class TvTournamentFilterRowItemsDefault4(
    private val items: List<FilterItem>,
    private val itemCounts: Map<String, Int>,
    private val selectedKey: String,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        // A key missing from itemCounts shows a count of 0.
        val count = itemCounts[item.key] ?: 0
        val isFocused = item.key == selectedKey
        // The click lambda is kept across recompositions and rebuilt only when onSelect or the
        // item changes.
        val onClickFn = remember(onSelect, item) { { onSelect(item.key) } }
        TvTournamentLogoItem(
            item.name, item.logo, count, isFocused, onClickFn
        )
    }
}
