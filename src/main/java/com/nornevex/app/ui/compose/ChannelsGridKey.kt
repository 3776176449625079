package com.nornevex.app.ui.compose

/** Callable `key` lambda for the category grid in [ChannelsScreen]. */
class ChannelsGridKey(
    /** Key mapper from app code. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // Keys come from block applied to the item; the index must be within items.
        return block(items[index])
    }
}
