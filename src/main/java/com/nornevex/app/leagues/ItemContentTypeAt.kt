/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package com.nornevex.app.leagues

private class ItemContentTypeAt(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    /**
     * An index outside items makes the list throw IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
