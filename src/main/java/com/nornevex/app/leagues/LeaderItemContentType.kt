/*
 * Content type for leaderboard rows: null for every valid index.
 */
package com.nornevex.app.leagues

internal class LeaderItemContentType(
    private val items: List<PlayerLeader>,
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        val leader = items[index]
        return null
    }
}
