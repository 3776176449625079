/*
 * Turns a per-team staggered-grid span function into an index-taking function, so each cell's span
 * comes from the team at that index.
 */
package com.nornevex.app.following

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.nornevex.app.auth.data.FollowedTeam

class FollowingTeamSpan(
    private val span: (FollowedTeam) -> StaggeredGridItemSpan,
    private val items: List<FollowedTeam>,
) : (Int) -> StaggeredGridItemSpan {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan = span(items[index])
}
