package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Standings of one cricket league season; each group is a list of table rows.

@Serializable
data class CricketLeagueStandings(
    @SerialName("league_id") val leagueId: Int = 0,
    @SerialName("league_name") val leagueName: String = "",
    @SerialName("league_code") val leagueCode: String = "",
    @SerialName("league_logo") val leagueLogo: String = "",
    @SerialName("season_id") val seasonId: Int = 0,
    val season: String = "",
    val groups: List<List<CricketStandingRow>> = emptyList()
)
