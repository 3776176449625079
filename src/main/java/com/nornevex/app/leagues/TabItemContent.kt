/*
 * Renders the tab at a lazy-list index as a chip. The chip is selected when its tab equals the
 * shared tab state, and clicking it writes that tab back into the state, so chips that read the
 * state show the new selection.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TabItemContent(
    private val items: List<DetailTab>,
    private val tabDelegate: MutableState<DetailTab>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val t = items[index]
        val label = t.label
        // Uses DetailTab equality, so any tabs in items that are equal to the current tab all show
        // as selected.
        val selected = tabDelegate.value == t
        val onClick = { tabDelegate.value = t }
        TabChip(label = label, selected = selected, onClick = onClick)
    }
}
