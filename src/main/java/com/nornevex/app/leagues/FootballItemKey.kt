/*
 * Turns a lazy-list index into the key of that football row.
 */
package com.nornevex.app.leagues

internal class FootballItemKey(
    private val key: (Any) -> Any,
    private val items: List<StandingRow>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
