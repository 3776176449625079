/*
 * Turns a lazy list index into the content type of the status index stored there.
 */
package com.nornevex.app.ui.compose

class StatusFilterItemsContentTypeFn(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
