/*
 * Renders one match row of a lazy list by index. It reads the match and the current tick, builds a
 * remembered watch callback and passes live and ended bucket flags to MatchCard. Reading
 * tick.longValue during composition makes the row recompose whenever the tick changes.
 */
package com.nornevex.app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nornevex.app.data.model.MatchItem
import java.util.HashSet

class LiveScreenItemContent(
    private val items: List<MatchItem>,
    private val context: Context,
    private val liveIds: HashSet<String>,
    private val endedIds: HashSet<String>,
    private val tick: MutableLongState
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val m = items[index]
        val nowL = tick.longValue
        // Keyed on context and match, so the lambda stays the same across recompositions caused by
        // the tick and always opens this row's match.
        val onWatch = remember(context, m) {
            { openMatchStream(context, m) }
        }
        MatchCard(
            match = m,
            now = nowL,
            onWatch = onWatch,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            isLive = matchBucketLive(m, liveIds, endedIds, tick.longValue),
            isRecent = matchBucketEnded(m, liveIds, endedIds, tick.longValue)
        )
    }
}
