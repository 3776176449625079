/*
 * Carries one fixture's team IDs, elapsed time and home/away TeamStats, read from snake_case JSON
 * keys via kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional when decoding.
 */
@Serializable
data class MatchStatsEntry(
    @SerialName("fixture_id") val fixtureId: Int  = 0,
    @SerialName("home_team_id") val homeTeamId: Int = 0,
    @SerialName("away_team_id") val awayTeamId: Int = 0,
    val elapsed: Int? = null,
    val home: TeamStats      = TeamStats(),
    val away: TeamStats      = TeamStats(),
)
