/*
 * Renders one category chip from a list of (title, start index) pairs. The chip is highlighted
 * when its title equals the shared selected-category state. A click writes the title into that
 * state and then launches a jump of the list to the pair's start index on the supplied coroutine
 * scope.
 */
package com.nornevex.app.ui.tv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Category chip item: selects its category and scrolls the list to the category's first row. */
internal class CategoryItemContent(
    private val items: List<Pair<String, Int>>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val selectedCategoryState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (title, startIndex) = items[index]
        // Selection is matched by title string, so entries sharing a title are all highlighted
        // together.
        val selected = title == selectedCategoryState.value
        CategoryChip(title, selected = selected) {
            selectedCategoryState.value = title
            // scrollToItem suspends, so it runs in a launched coroutine; the selection updates
            // immediately, before the scroll finishes.
            coroutineScope.launch { scrollListToIndex(listState, startIndex) }
        }
    }
}
