/*
 * Adapts a per-channel key function to the index-based form by reading the channel at that index
 * in items.
 */
package com.nornevex.app.ui.playlist

import com.nornevex.app.data.model.M3uChannel

internal class ChannelGridKey(
    private val key: (M3uChannel) -> Any,
    private val items: List<M3uChannel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
