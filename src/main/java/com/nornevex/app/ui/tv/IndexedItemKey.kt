package com.nornevex.app.ui.tv

/** Key provider for itemsIndexed: passes the index and the item to the key lambda. */
internal class IndexedItemKey(
    private val key: (Int, TvRow) -> Any,
    private val items: List<TvRow>,
) : Function1<Int, Any> {
    /**
     * An index outside the captured items list throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
