/*
 * Top-level cricket standings response returned by CricketStandingsApi.fetch, with leagues keyed
 * by string to their standings.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key updated_at_utc fills updatedAtUtc.
 */
@Serializable
data class CricketStandingsPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    val source: String = "",
    val leagues: Map<String, CricketLeagueStandings> = emptyMap()
)
