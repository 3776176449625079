/*
 * Builds a leaderboard item key from both the index and the leader.
 */
package com.nornevex.app.leagues

internal class LeaderItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<PlayerLeader>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
