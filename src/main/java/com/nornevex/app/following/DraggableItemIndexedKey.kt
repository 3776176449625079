/*
 * Turns a key function of index and item into a key lookup by index alone over the given items.
 */
package com.nornevex.app.following

class DraggableItemIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
