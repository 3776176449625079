/*
 * Turns an item-based content-type function into an index-based one by looking up the channel
 * first.
 */
package com.nornevex.app.ui.playlist

import com.nornevex.app.data.model.M3uChannel

class PlaylistChannelItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<M3uChannel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
