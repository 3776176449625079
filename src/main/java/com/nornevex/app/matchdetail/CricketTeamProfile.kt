/*
 * Holds one cricket team's profile decoded from JSON, with stats, recent results and squad nested
 * as further serializable types.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an absent key decodes to it: a missing squad becomes an empty
 * list and squadTotal becomes 0.
 */
@Serializable
data class CricketTeamProfile(
    val status: Boolean = false,
    @SerialName("team_id") val teamId: Int = 0,
    val name: String = "",
    val code: String = "",
    val image: String = "",
    val country: String = "",
    @SerialName("country_image") val countryImage: String = "",
    @SerialName("national_team") val nationalTeam: Boolean = false,
    val stats: CricketTeamStats = CricketTeamStats(),
    @SerialName("recent_results") val recentResults: List<CricketTeamRecentResult> = emptyList(),
    val squad: List<CricketSquadPlayer> = emptyList(),
    @SerialName("squad_total") val squadTotal: Int = 0,
)
