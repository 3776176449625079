/*
 * Click handler that passes its bound leader to the player callback.
 */
package com.nornevex.app.leagues

internal class LeaderPlayerClick(
    private val onPlayerClick: (PlayerLeader) -> Unit,
    private val leader: PlayerLeader,
) : () -> Unit {
    override fun invoke() = onPlayerClick(leader)
}
