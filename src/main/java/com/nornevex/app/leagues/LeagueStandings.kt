/*
 * Holds one league season's standings decoded by kotlinx.serialization, with snake_case JSON keys
 * mapped to properties and StandingRow entries nested into groups.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON key that is absent decodes to zero, an empty string or
 * an empty list instead of failing.
 */
@Serializable
data class LeagueStandings(
    @SerialName("tournament_id") val tournamentId: Int = 0,
    @SerialName("tournament_name") val tournamentName: String = "",
    @SerialName("external_league_id") val externalLeagueId: Int = 0,
    val season: Int = 0,
    @SerialName("league_name") val leagueName: String = "",
    @SerialName("league_logo") val leagueLogo: String = "",
    val country: String = "",
    val flag: String = "",
    val groups: List<List<StandingRow>> = emptyList(),
)
