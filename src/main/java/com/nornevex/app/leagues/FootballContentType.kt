/*
 * Maps a lazy-list index to the content type of that football standing row.
 */
package com.nornevex.app.leagues

internal class FootballContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<StandingRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
