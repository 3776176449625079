/*
 * Turns a per-player key function into an index-taking function over items.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.FollowedPlayer

class FollowingPlayerKey(
    private val key: (FollowedPlayer) -> Any,
    private val items: List<FollowedPlayer>,
) : (Int) -> Any {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
