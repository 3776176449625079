/*
 * Carries one player's league-leader stats decoded with kotlinx.serialization, with the JSON key
 * player_id mapped to playerId.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing a key still decodes, giving 0, an empty
 * string or LeaderTeam().
 */
@Serializable
data class PlayerLeader(
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val photo: String = "",
    val age: Int = 0,
    val nationality: String = "",
    val team: LeaderTeam = LeaderTeam(),
    val goals: Int = 0,
    val assists: Int = 0,
    val appearances: Int = 0,
)
