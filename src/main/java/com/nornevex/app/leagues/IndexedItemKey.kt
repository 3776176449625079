/*
 * Turns a key function of index and item into one of index alone.
 */
package com.nornevex.app.leagues

private class IndexedItemKey(
    private val key: (Int, LeagueItem) -> Any,
    private val items: List<LeagueItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
