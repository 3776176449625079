/*
 * Maps a lazy-list index to a content type by looking up that squad player and passing it to the
 * supplied content-type function.
 */
package com.nornevex.app.leagues

internal class TeamSquadContentType(
    private val `$contentType`: Function1<SquadPlayer, Any?>,
    private val `$items`: List<SquadPlayer>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val player = `$items`.get(index)
        return (run {
            val p1 = `$contentType`.invoke(player)
            p1
        })
    }
}
