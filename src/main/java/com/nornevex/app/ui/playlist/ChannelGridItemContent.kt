/*
 * Renders one grid cell. It looks up the channel at index, checks whether the channel's URL is in
 * the favourites set, and passes three remembered click actions to M3uChannelGridItem.
 */
package com.nornevex.app.ui.playlist

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.M3uChannel

@Composable
internal fun ChannelGridItemContent(
    scope: LazyGridItemScope,
    index: Int,
    items: List<M3uChannel>,
    context: Context,
    viewModel: PlaylistDetailViewModel,
    favourites: State<Set<String>?>,
    selectedChannel: MutableState<M3uChannel?>
) {
    val channel = items[index]
    // A null favourites value counts as an empty set, so no channel is marked as a favourite.
    val fav = (favourites.value ?: emptySet()).contains(channel.url)
    // Keyed remember rebuilds each action only when its listed inputs change.
    val onOpen = remember(context, channel) { OpenChannelAction(context, channel) }
    val onSelect = remember(channel) { SelectChannelAction(channel, selectedChannel) }
    val onToggle = remember(viewModel, channel) { ToggleFavouriteAction(viewModel, channel) }
    M3uChannelGridItem(channel, fav, onOpen, onSelect, onToggle)
}
