package com.nornevex.app.following

import com.nornevex.app.auth.data.FollowedPlayer
import com.nornevex.app.auth.data.FollowedTeam

/** Followed teams and players state. */
data class FollowingState(
    val teams: List<FollowedTeam> = emptyList(),
    val players: List<FollowedPlayer> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    /** True once the user is signed out. */
    val needsSignIn: Boolean = false,
)
