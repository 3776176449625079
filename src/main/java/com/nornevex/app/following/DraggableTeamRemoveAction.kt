/*
 * Binds one team to the remove callback, passing its id and sport when invoked.
 */
package com.nornevex.app.following

import com.nornevex.app.auth.data.FollowedTeam

internal class DraggableTeamRemoveAction(
    private val onRemove: (Int, String) -> Unit,
    private val team: FollowedTeam,
) : () -> Unit {
    override fun invoke() = onRemove(team.id, team.sport)
}
