/*
 * Models one decoded cricket scores response: status, timestamps, live count and matches.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so an absent key decodes to false, empty text, zero or no matches.
 */
@Serializable
data class CricketScoresPayload(
    val status: Boolean = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("server_time") val serverTime: Long = 0,
    @SerialName("live_count") val liveCount: Int = 0,
    val matches: List<CricketMatch> = emptyList(),
    val source: String = "",
)
