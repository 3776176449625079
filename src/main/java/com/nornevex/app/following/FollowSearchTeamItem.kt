package com.nornevex.app.following

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.nornevex.app.auth.data.SearchTeam

class FollowSearchTeamItem(
    private val items: List<SearchTeam>,
    private val favorites: Set<String>,
    private val onToggleFollowTeam: (SearchTeam) -> Unit,
    private val onOpenTeam: (SearchTeam) -> Unit,
) {
    // A class cannot take a composable function type as its supertype, so the lists call this
    // operator from their item lambdas.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val team = items[index]
        // Followed state matches favorites keys of the form team:<id>:<sport>, so id 7 with sport
        // cricket gives team:7:cricket.
        SearchResultRow(
            team,
            favorites.contains("team:${team.id}:${team.sport}"),
            { onToggleFollowTeam(team) },
            SearchTeamOpenAction(onOpenTeam, team),
        )
    }
}
