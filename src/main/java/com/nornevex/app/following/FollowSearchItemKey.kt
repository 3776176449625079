/*
 * Adapts a key function on items into a lookup by index, reading the item at that index first.
 */
package com.nornevex.app.following

class FollowSearchItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
