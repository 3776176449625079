/*
 * Returns null as the content type for every item in the row; an out-of-range index still throws.
 */
package com.nornevex.app.ui.player.InternalPlayer

class StreamPillRowContentType(
    private val items: List<Any>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
