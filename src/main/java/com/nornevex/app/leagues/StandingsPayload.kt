/*
 * Top-level standings response: a status flag, the update time as UTC text, and league standings
 * keyed by string.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandingsPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    val leagues: Map<String, LeagueStandings> = emptyMap(),
)
