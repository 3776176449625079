package com.nornevex.app.following

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.nornevex.app.auth.data.FollowedTeam

class FollowingTeamItem(
    private val items: List<FollowedTeam>,
    private val onOpenTeam: (FollowedTeam) -> Unit,
) {
    // A class cannot take a composable function type as its supertype, so the lists call this
    // operator from their item lambdas.
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val team = items[index]
        // The click lambda captures this team, so the callback receives the card's own item.
        TeamCard(team, { onOpenTeam(team) })
    }
}
