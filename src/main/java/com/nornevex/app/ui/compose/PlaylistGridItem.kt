package com.nornevex.app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.nornevex.app.data.model.Playlist

// Grid cell content: one playlist card per item.

class PlaylistGridItem(
    private val items: List<Playlist>,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, idx: Int) {
        // idx must lie within items. The grid's item count has to equal items.size, or this throws
        // IndexOutOfBoundsException.
        val pl = items[idx]
        // The click handler is kept across recompositions while context and playlist stay the same.
        val onClick = remember(context, pl) { openPlaylistAction(context, pl) }
        // PlaylistCard gets the same handler instance until context or the playlist changes.
        PlaylistCard(pl, onClick)
    }
}
