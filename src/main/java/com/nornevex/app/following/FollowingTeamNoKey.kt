/*
 * Maps every in-range index of items to null.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.FollowedTeam

class FollowingTeamNoKey(
    private val items: List<FollowedTeam>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The discarded lookup still makes an out-of-range index throw.
        items[index]
        return null
    }
}
