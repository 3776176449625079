/*
 * Renders one lazy-list row as a compact match card for the match at the given index, always
 * marked pinned; clicking opens that match's stream.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.ui.tv.component.TvMatchCardCompact
import kotlinx.coroutines.CoroutineScope
import java.util.HashSet

class LiveListItemContent(
    private val items: List<MatchItem>,
    private val liveIds: HashSet<Int>,
    private val endedIds: HashSet<Int>,
    private val now: Long,
    private val context: Context,
    private val scrollScope: CoroutineScope,
    private val currentSeconds: MutableState<Long>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading the state inside the composable subscribes this row, so each new value
        // recomposes it with the updated clock.
        val nowSeconds = currentSeconds.value
        // Live and ended status use the now fixed at construction, not nowSeconds, so they change
        // only when a new instance is built.
        val isLive = isMatchLive(item, liveIds, endedIds, now)
        val isCompleted = isMatchEnded(item, endedIds, now)
        TvMatchCardCompact(
            m = item,
            nowEpochSeconds = nowSeconds,
            isLiveOverride = isLive,
            isCompletedOverride = isCompleted,
            isPinned = true,
            onClick = { openMatchStream(context, item) },
            modifier = bringIntoViewOnFocusModifier(scrollScope)
        )
    }
}
