/*
 * Holds one match score decoded from JSON; snake_case keys map to these fields, and every field
 * has a default, so missing keys still decode.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreMatchScore(
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    @SerialName("home_goals") val homeGoals: Int? = null,
    @SerialName("away_goals") val awayGoals: Int? = null,
    @SerialName("status_short") val statusShort: String = "",
    @SerialName("status_long") val statusLong: String = "",
    val elapsed: Int? = null,
    @SerialName("is_final") val isFinal: Boolean = false,
)
