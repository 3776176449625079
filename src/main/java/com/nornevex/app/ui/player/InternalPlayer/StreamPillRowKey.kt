/*
 * Builds the lazy row key for an index by passing the index and its item to key.
 */
package com.nornevex.app.ui.player.InternalPlayer

class StreamPillRowKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
