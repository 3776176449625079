/*
 * Adapts a per-item content-type function to an index-based lookup over items.
 */
package com.nornevex.app.ui.tv.screen

class LiveListContentTypeFn(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
