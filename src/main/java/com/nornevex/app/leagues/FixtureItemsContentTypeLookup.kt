/*
 * Turns a per-item content-type function into an index lookup by reading items[index] and passing
 * that item to contentType.
 */
package com.nornevex.app.leagues

private class FixtureItemsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
