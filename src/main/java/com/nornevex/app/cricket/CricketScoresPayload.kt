/*
 * Holds one decoded cricket scores response, with its matches typed as CricketMatch.
 */
package com.nornevex.app.cricket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let missing JSON keys decode as false, zero or empty.
 */
@Serializable
data class CricketScoresPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("server_time") val serverTime: Long = 0L,
    @SerialName("live_count") val liveCount: Int = 0,
    val matches: List<CricketMatch> = emptyList(),
    val source: String = "",
)
