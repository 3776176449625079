/*
 * Draws one row of a lazy channel list. invoke looks up the channel at the index and flags it as a
 * favourite when its URL is in the favourites set. It then passes handlers, remembered per
 * channel, to M3uChannelListItem.
 */
package com.nornevex.app.ui.playlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.M3uChannel

class PlaylistChannelItemContent(
    private val items: List<M3uChannel>,
    private val context: Context,
    private val favourites: State<Set<String>?>,
    private val selectedChannel: MutableState<M3uChannel?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val channel = items[index]
        // While the favourites state holds null, it counts as empty, so no row is flagged.
        val isFav = (favourites.value ?: emptySet()).contains(channel.url)
        M3uChannelListItem(
            channel = channel,
            isFav = isFav,
            onClick = remember(context, channel) { openChannelClick(context, channel) },
            onLongClick = remember(channel) { selectChannelLongClick(channel, selectedChannel) },
        )
    }
}
