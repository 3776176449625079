/*
 * Wraps a status flag, update times and string-keyed MatchStatsEntry records, decoded as one
 * object via kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to false, empty or zero.
 */
@Serializable
data class MatchStatsPayload(
    val status: Boolean                          = false,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("server_time") val serverTime: Long = 0L,
    val stats: Map<String, MatchStatsEntry>      = emptyMap(),
)
