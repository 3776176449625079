package com.nornevex.app.ui.tv

/** Content type provider for items(): passes the item at the index to the content type lambda. */
internal class ItemContentTypeByItem(
    private val contentType: (Pair<String, Int>) -> Any?,
    private val items: List<Pair<String, Int>>,
) : Function1<Int, Any?> {
    /**
     * The content type comes from the pair, and an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
