package com.nornevex.app.following

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.nornevex.app.auth.data.SearchPlayer

class FollowSearchPlayerItem(
    private val items: List<SearchPlayer>,
    private val favorites: Set<String>,
    private val onToggleFollowPlayer: (SearchPlayer) -> Unit,
    private val onOpenPlayer: (SearchPlayer) -> Unit,
) {
    // A class cannot take a composable function type as its supertype, so the lists call this
    // operator from their item lambdas.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val player = items[index]
        // Followed state matches favorites keys of the form player:<id>, with no sport part, so id
        // 12 gives player:12.
        PlayerSearchResultRow(
            player,
            favorites.contains("player:${player.id}"),
            { onToggleFollowPlayer(player) },
            SearchPlayerOpenAction(onOpenPlayer, player),
        )
    }
}
