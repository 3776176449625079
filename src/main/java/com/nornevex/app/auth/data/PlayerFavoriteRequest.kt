/*
 * Request body naming a player and an action, sent with the id under player_id.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sport has a default; every other field must be supplied.
 */
@Serializable
data class PlayerFavoriteRequest(
    @SerialName("player_id") val playerId: Int,
    val name: String,
    val photo: String,
    val sport: String = "Football",
    val action: String
)
