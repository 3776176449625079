/*
 * Binds one search player to the follow toggle callback, giving a no-argument action for that
 * player.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer

internal class SearchPlayerToggleAction(
    private val onToggleFollowPlayer: (SearchPlayer) -> Unit,
    private val player: SearchPlayer,
) : () -> Unit {
    override fun invoke() = onToggleFollowPlayer(player)
}
