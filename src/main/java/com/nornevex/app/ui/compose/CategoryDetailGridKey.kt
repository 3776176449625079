package com.nornevex.app.ui.compose

/** Callable `key` lambda for the category detail grid in [CategoryDetailScreen]. */
class CategoryDetailGridKey(
    /** Key mapper from app code. */
    private val block: (Any) -> Any,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // The index must be within items; out of range throws IndexOutOfBoundsException.
        return block(items[index])
    }
}
