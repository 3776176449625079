package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

/**
 * The teams and players the user follows.
 */
@Serializable
data class UserFollowingResponse(
    val ok: Boolean = false,
    val teams: List<FollowedTeam> = emptyList(),
    val players: List<FollowedPlayer> = emptyList()
)
