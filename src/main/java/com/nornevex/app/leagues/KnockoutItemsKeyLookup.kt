/*
 * Index-based key lookup that passes both the index and items[index] to key, which must return a
 * non-null key.
 */
package com.nornevex.app.leagues

private class KnockoutItemsKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
