/*
 * Holds one cricket squad member decoded by kotlinx.serialization, mapping snake_case JSON keys
 * onto properties.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes to 0 or an empty string instead of
 * failing.
 */
@Serializable
data class CricketSquadPlayer(
    @SerialName("player_id")
    val playerId: Int = 0,
    val name: String = "",
    val image: String = "",
    val role: String = "",
    @SerialName("batting_style")
    val battingStyle: String = "",
    @SerialName("bowling_style")
    val bowlingStyle: String = "",
)
