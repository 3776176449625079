package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

/**
 * A single followed player item.
 */
@Serializable
data class FollowedPlayer(
    val id: Int = 0,
    val name: String = "",
    val photo: String = "",
    val sport: String = "Other",
)
