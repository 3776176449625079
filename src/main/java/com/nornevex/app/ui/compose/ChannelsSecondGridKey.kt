package com.nornevex.app.ui.compose

/** Callable `key` lambda for the second grid in [ChannelsScreen]. */
class ChannelsSecondGridKey(
    /** Key mapper from app code. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // Out-of-range indexes throw; block maps the item to its key.
        return block(items[index])
    }
}
