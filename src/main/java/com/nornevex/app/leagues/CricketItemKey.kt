/*
 * Turns a lazy-list index into the key of that cricket row.
 */
package com.nornevex.app.leagues

internal class CricketItemKey(
    private val key: (Any) -> Any,
    private val items: List<CricketStandingRow>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
