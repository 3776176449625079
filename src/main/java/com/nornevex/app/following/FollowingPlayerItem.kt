package com.nornevex.app.following

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.nornevex.app.auth.data.FollowedPlayer

class FollowingPlayerItem(
    private val items: List<FollowedPlayer>,
    private val onOpenPlayer: (FollowedPlayer) -> Unit,
) {
    // A class cannot take a composable function type as its supertype, so the lists call this
    // operator from their item lambdas.
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val player = items[index]
        // The click lambda captures this player, so the callback receives the card's own item.
        PlayerCard(player, { onOpenPlayer(player) })
    }
}
