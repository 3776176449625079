/*
 * Decoded seasons response; absent fields fall back to false status, zero numbers and empty
 * seasons.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SeasonsPayload(
    val status: Boolean = false,
    @SerialName("tournament_id") val tournamentId: Int = 0,
    @SerialName("external_league_id") val externalLeagueId: Int = 0,
    val count: Int = 0,
    val seasons: List<SeasonEntry> = emptyList(),
)
