package com.nornevex.app.ui.tv

/** Key provider for items(): passes the item at the index to the key lambda. */
internal class ItemKeyByItem(
    private val key: (Pair<String, Int>) -> Any,
    private val items: List<Pair<String, Int>>,
) : Function1<Int, Any> {
    /**
     * The key comes from the item's contents, not its position.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
