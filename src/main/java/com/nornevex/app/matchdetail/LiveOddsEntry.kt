/*
 * Holds one live-odds entry decoded by kotlinx.serialization: two team IDs, a status, an update
 * value and optional match_winner and next_goal odds.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes, as 0, an empty string or null.
 */
@Serializable
data class LiveOddsEntry(
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    val updated: Int? = null,
    val status: String = "",
    @SerialName("match_winner") val matchWinner: OddsHDA? = null,
    @SerialName("next_goal") val nextGoal: NextGoal? = null,
)
