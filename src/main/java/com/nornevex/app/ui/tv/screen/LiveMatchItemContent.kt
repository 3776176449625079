/*
 * Builds the per-index content for a lazy list of matches, rendering each as a compact card with
 * its pin flag, a remembered play action and a bring-into-view focus modifier.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.ui.tv.component.TvMatchCardCompact
import kotlinx.coroutines.CoroutineScope

private fun liveMatchItemContent(
    currentState: MutableState<Long>,
    pinned: Set<Int>,
    appCtx: Context,
    scrollScope: CoroutineScope,
    items: List<MatchItem>
): @Composable (LazyItemScope.(Int) -> Unit) {
    return { index ->
            val item = items[index]
            // Reading the state here makes each card recompose when the shared seconds value
            // changes.
            val seconds = currentState.value
            val pinnedFlag = pinned.contains(item.id)
            // Keyed on context and item, so the play action is rebuilt only when either changes.
            val onPlay = remember(appCtx, item) { PlayAndTrackEvent(appCtx, item) }
            val focusModifier = bringIntoViewOnFocusModifier(scrollScope)
            TvMatchCardCompact(
                item,
                seconds,
                false,
                false,
                pinnedFlag,
                onPlay,
                focusModifier
            )
        }
}
