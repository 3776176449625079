/*
 * Maps a lazy-list index to a key by applying the supplied key function to that trophy.
 */
package com.nornevex.app.leagues

internal class TrophiesKey(
    private val `$key`: Function1<Trophy, Any>,
    private val `$items`: List<Trophy>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        val trophy = `$items`.get(index)
        return (run {
            val p1 = `$key`.invoke(trophy)
            p1
        })
    }
}
