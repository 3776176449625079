/*
 * Maps a lazy-list index to a key by looking up that squad player and applying the supplied key
 * function to it.
 */
package com.nornevex.app.leagues

internal class TeamSquadKey(
    private val `$key`: Function1<SquadPlayer, Any>,
    private val `$items`: List<SquadPlayer>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        val player = `$items`.get(index)
        return (run {
            val p1 = `$key`.invoke(player)
            p1
        })
    }
}
