package com.nornevex.app.ui.playlist

import com.nornevex.app.data.model.M3uChannel

/**
 * Maps a list index to the key of the channel at that position.
 */
class PlaylistChannelItemsKey(
    private val key: (Any) -> Any,
    private val items: List<M3uChannel>,
) : (Int) -> Any {
    /**
     * Index must lie within items, otherwise List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
