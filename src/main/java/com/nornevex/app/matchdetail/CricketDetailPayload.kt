package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Full cricket match detail payload.
 */
@Serializable
data class CricketDetailPayload(
    val status: Boolean = false,

    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("server_time") val serverTime: Long = 0L,

    @SerialName("fixture_id") val fixtureId: String = "",
    @SerialName("match_status") val matchStatus: String = "",
    @SerialName("match_note") val matchNote: String = "",
    @SerialName("match_type") val matchType: String = "",
    val venue: String = "",

    @SerialName("local_team_id") val localTeamId: Int = 0,
    @SerialName("local_team_name") val localTeamName: String = "",
    @SerialName("local_team_code") val localTeamCode: String = "",
    @SerialName("local_team_logo") val localTeamLogo: String = "",

    @SerialName("visitor_team_id") val visitorTeamId: Int = 0,
    @SerialName("visitor_team_name") val visitorTeamName: String = "",
    @SerialName("visitor_team_code") val visitorTeamCode: String = "",
    @SerialName("visitor_team_logo") val visitorTeamLogo: String = "",

    @SerialName("team_runs")
    val teamRuns: Map<String, List<CricketTeamRuns>> = emptyMap(),

    @SerialName("recent_balls") val recentBalls: List<CricketBallEvent> = emptyList(),

    val batting: List<CricketBatsmanRow> = emptyList(),
    val bowling: List<CricketBowlerRow> = emptyList(),

    @SerialName("current_bowler") val currentBowler: String = "",
    @SerialName("current_striker") val currentStriker: String = "",

    val source: String = "",
)
