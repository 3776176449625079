/*
 * Top-level live-odds response with a boolean status, an update-time string and LiveOddsEntry
 * values keyed by string.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveOddsPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    val odds: Map<String, LiveOddsEntry> = emptyMap(),
)
