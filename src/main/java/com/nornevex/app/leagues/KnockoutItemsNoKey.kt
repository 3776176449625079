/*
 * Returns a null key for every valid index.
 */
package com.nornevex.app.leagues

private class KnockoutItemsNoKey(
    private val items: List<Any?>
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        // Reading the item still throws for an index outside items.
        items[index]
        return null
    }
}
