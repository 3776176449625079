/*
 * Turns a per-team key function into an index-taking function over items.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.FollowedTeam

class FollowingTeamKey(
    private val key: (FollowedTeam) -> Any,
    private val items: List<FollowedTeam>,
) : (Int) -> Any {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
