/*
 * Maps a list position to a content type, returning null for every index.
 */
package com.nornevex.app.leagues

private class IndexedItemContentType(
    private val items: List<LeagueItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
