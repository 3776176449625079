/*
 * Maps a lazy-list index to a content type by passing that trophy to the supplied content-type
 * function.
 */
package com.nornevex.app.leagues

internal class TrophiesContentType(
    private val `$contentType`: Function1<Trophy, Any?>,
    private val `$items`: List<Trophy>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val trophy = `$items`.get(index)
        return (run {
            val p1 = `$contentType`.invoke(trophy)
            p1
        })
    }
}
