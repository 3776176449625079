/*
 * Describes one squad player as decoded from snake_case JSON keys.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults: player id zero and empty text for the rest.
 */
@Serializable
data class CricketSquadPlayer(
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val image: String = "",
    val role: String = "",
    @SerialName("batting_style") val battingStyle: String = "",
    @SerialName("bowling_style") val bowlingStyle: String = "",
)
