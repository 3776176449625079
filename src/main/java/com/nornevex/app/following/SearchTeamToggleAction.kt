/*
 * Binds one search team to the follow toggle callback as a no-argument action.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchTeam

internal class SearchTeamToggleAction(
    private val onToggleFollowTeam: (SearchTeam) -> Unit,
    private val team: SearchTeam,
) : () -> Unit {
    override fun invoke() = onToggleFollowTeam(team)
}
