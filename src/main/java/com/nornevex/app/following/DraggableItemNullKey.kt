/*
 * Gives a null key for every index. The item at that index is read but never used.
 */
package com.nornevex.app.following

class DraggableItemNullKey(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
