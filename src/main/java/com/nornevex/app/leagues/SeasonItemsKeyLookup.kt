/*
 * Turns a per-item key function into an index lookup; an index outside items throws.
 */
package com.nornevex.app.leagues

private class SeasonItemsKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
