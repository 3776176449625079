/*
 * Holds one bowler's figures for one innings of a cricket match, decoded from JSON with
 * kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, giving 0, an empty string or
 * inning 1.
 */
@Serializable
data class CricketBowlerRow(
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("player_id") val playerId: Int = 0,
    val name: String = "",
    val image: String = "",
    val role: String = "",
    @SerialName("bowling_style") val bowlingStyle: String = "",
    val overs: Float = 0f,
    val medians: Int = 0,
    val runs: Int = 0,
    val wickets: Int = 0,
    val econ: Float = 0f,
    val inning: Int = 1,
)
