package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Mirrors the JSON top_leagues.php emits. Defaults on every field so a
 * partial server response that omits a field still decodes cleanly.
 */
@Serializable
data class TopLeaguesPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("window_days") val windowDays: Int = 30,
    val total: Int = 0,
    val leagues: List<TopLeague> = emptyList(),
)
