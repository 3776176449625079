/*
 * Serializable match record nesting status, league, teams, goals and events; two keys use
 * snake_case names.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode without failing.
 */
@Serializable
data class ScoreMatch(
    @SerialName("fixture_id") val fixtureId: Long = 0L,
    @SerialName("date_utc") val dateUtc: String = "",
    val timestamp: Long = 0L,
    val status: ScoreStatus = ScoreStatus(),
    val league: ScoreLeague = ScoreLeague(),
    val teams: ScoreTeams = ScoreTeams(),
    val goals: ScoreGoals = ScoreGoals(),
    val events: List<ScoreEvent> = emptyList(),
)
