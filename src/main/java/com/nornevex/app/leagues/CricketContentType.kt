/*
 * Maps a lazy-list index to the content type of that cricket row.
 */
package com.nornevex.app.leagues

internal class CricketContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<CricketStandingRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
