package com.nornevex.app.ui.compose

/** Callable `contentType` lambda for the category detail grid in [CategoryDetailScreen]. */
class CategoryDetailGridContentType(
    /** Content-type mapper. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // Maps through the item at index; an out-of-range index throws.
        return block(items[index])
    }
}
