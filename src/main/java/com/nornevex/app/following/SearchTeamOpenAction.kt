/*
 * Binds one search team to the open callback as a no-argument action.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchTeam

internal class SearchTeamOpenAction(
    private val onOpenTeam: (SearchTeam) -> Unit,
    private val team: SearchTeam,
) : () -> Unit {
    override fun invoke() = onOpenTeam(team)
}
