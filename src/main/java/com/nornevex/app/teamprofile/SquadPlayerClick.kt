/*
 * Click handler that passes the bound squad player's id to onPlayerClick.
 */
package com.nornevex.app.teamprofile

internal class SquadPlayerClick(
    private val onPlayerClick: (Int) -> Unit,
    private val player: SquadPlayer,
) : () -> Unit {
    override fun invoke() {
        onPlayerClick(player.id)
    }
}
