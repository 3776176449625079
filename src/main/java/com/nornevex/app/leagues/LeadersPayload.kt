/*
 * Holds the decoded leaders JSON, with a default for every field so that absent keys decode to
 * empty values.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadersPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    val leagues: Map<String, LeagueLeaders> = emptyMap(),
)
