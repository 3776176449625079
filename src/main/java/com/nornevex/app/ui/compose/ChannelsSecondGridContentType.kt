package com.nornevex.app.ui.compose

/** Callable `contentType` lambda for the second grid in [ChannelsScreen]. */
class ChannelsSecondGridContentType(
    /** Content-type mapper. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // Block receives the item at index, which must be in range.
        return block(items[index])
    }
}
