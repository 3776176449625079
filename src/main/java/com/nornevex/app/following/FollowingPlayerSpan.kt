/*
 * Turns a per-player staggered-grid span function into an index-taking function, so each cell's
 * span comes from the player at that index.
 */
package com.nornevex.app.following

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.nornevex.app.auth.data.FollowedPlayer

class FollowingPlayerSpan(
    private val span: (FollowedPlayer) -> StaggeredGridItemSpan,
    private val items: List<FollowedPlayer>,
) : (Int) -> StaggeredGridItemSpan {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan = span(items[index])
}
