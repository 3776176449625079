/*
 * Renders one cell of the category detail grid by casting the indexed item to Channel and deriving
 * its stream URL. It wires ChannelItem to open the channel, to set the shared sheetChannel state
 * on long press, and to toggle favourites keyed by that URL.
 */
package com.nornevex.app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.nornevex.app.data.model.Channel

/** Callable grid item body for the category detail grid in [CategoryDetailScreen]. */
class CategoryDetailGridItemContent(
    /** Channel list the grid indexes into. */
    private val items: List<Any>,
    private val context: Context,
    private val favourites: Set<String>,
    private val onToggleFav: (String) -> Unit,
    private val sheetChannel: MutableState<Channel?>,
) {

    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
    ) {
        val c = items[index] as Channel
        val streamUrl = categoryDetailScreenUrlOf(c)
        // An empty URL never counts as a favourite, whatever the set holds, which matches the
        // guard on the toggle below.
        val isFav = streamUrl.isNotEmpty() && favourites.contains(streamUrl)
        ChannelItem(
            channel = c,
            onClick = { openChannel(context, c) },
            isFavourite = isFav,
            onLongClick = { sheetChannel.value = c },
            onToggleFavourite = {
                if (streamUrl.isNotEmpty()) {
                    onToggleFav(streamUrl)
                }
            },
        )
    }
}
