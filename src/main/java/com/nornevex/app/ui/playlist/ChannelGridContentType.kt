/*
 * Adapts a per-channel content-type function to the index-based form by looking up the channel in
 * items.
 */
package com.nornevex.app.ui.playlist

import com.nornevex.app.data.model.M3uChannel

internal class ChannelGridContentType(
    private val contentType: (M3uChannel) -> Any?,
    private val items: List<M3uChannel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
