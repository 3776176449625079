/*
 * Models a serializable team profile that pairs team, league and season ids with optional nested
 * sections and lists.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent keys: a missing key yields false, 0,
 * null or an empty list rather than failing.
 */
@Serializable
data class TeamProfilePayload(
    val ok: Boolean = false,
    @SerialName("team_ext_id") val teamExtId: Int = 0,
    val league: Int = 0,
    val season: Int = 0,
    val info: TeamInfo? = null,
    val statistics: TeamStatistics? = null,
    val squad: List<SquadPlayer>? = null,
    val table: TeamTable? = null,
    val leagues: List<TeamLeague> = emptyList(),
    val trophies: List<TeamTrophy> = emptyList(),
    @SerialName("fifa_rank") val fifaRank: FifaRank? = null,
)
