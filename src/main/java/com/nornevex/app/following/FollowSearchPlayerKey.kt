/*
 * Turns a per-player key function into an index-taking function over items.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer

class FollowSearchPlayerKey(
    private val key: (SearchPlayer) -> Any,
    private val items: List<SearchPlayer>,
) : (Int) -> Any {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
