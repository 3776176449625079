package com.nornevex.app.ui.compose

/** Callable `contentType` lambda for the category grid in [ChannelsScreen]. */
class ChannelsGridContentType(
    /** Content-type mapper. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // The index must be within items; block receives the item.
        return block(items[index])
    }
}
