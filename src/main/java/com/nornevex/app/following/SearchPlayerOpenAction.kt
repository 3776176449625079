/*
 * Binds one search player to the open callback as a no-argument action, such as a click handler.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer

internal class SearchPlayerOpenAction(
    private val onOpenPlayer: (SearchPlayer) -> Unit,
    private val player: SearchPlayer,
) : () -> Unit {
    override fun invoke() = onOpenPlayer(player)
}
