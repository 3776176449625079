package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single injury entry for a player of a team.
 */
@Serializable
data class InjuryItem(
    @SerialName("team_id")   val teamId: Int    = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("player_id") val playerId: Int  = 0,
    val player: String = "",
    val photo:  String = "",
    val type:   String = "",
    val reason: String = "",
)
