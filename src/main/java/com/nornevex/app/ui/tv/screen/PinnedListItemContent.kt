/*
 * Renders one lazy-list row as a compact match card for the match at the given index; clicking
 * opens its stream, and the clock follows currentSeconds.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.ui.tv.component.TvMatchCardCompact
import kotlinx.coroutines.CoroutineScope

class PinnedListItemContent(
    private val items: List<MatchItem>,
    private val pinnedIds: Set<Int>,
    private val context: Context,
    private val scrollScope: CoroutineScope,
    private val currentSeconds: MutableState<Long>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val nowSeconds = currentSeconds.value
        // The pinned flag comes from id membership, so an item whose id is absent from pinnedIds
        // shows as unpinned.
        val pinned = item.id in pinnedIds
        // Status is fixed here rather than computed: every card in this list shows as completed
        // and never as live.
        TvMatchCardCompact(
            m = item,
            nowEpochSeconds = nowSeconds,
            isLiveOverride = false,
            isCompletedOverride = true,
            isPinned = pinned,
            onClick = { openMatchStream(context, item) },
            modifier = bringIntoViewOnFocusModifier(scrollScope)
        )
    }
}
