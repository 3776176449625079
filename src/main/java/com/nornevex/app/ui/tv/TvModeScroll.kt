/*
 * Suspending helpers that jump a LazyListState, without animation, either to the top or to a given
 * index.
 */
package com.nornevex.app.ui.tv

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}

internal suspend fun scrollListToIndex(listState: LazyListState, index: Int) {
    listState.scrollToItem(index)
}
