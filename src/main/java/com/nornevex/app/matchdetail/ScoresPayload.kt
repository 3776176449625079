/*
 * Models a scores response for kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys still decode.
 */
@Serializable
data class ScoresPayload(
    val status: Boolean = true,
    @SerialName("updated_at_utc") val updatedAtUtc: String = "",
    @SerialName("server_time") val serverTime: Long = 0L,
    @SerialName("live_count") val liveCount: Int = 0,
    val matches: List<ScoreMatch> = emptyList(),
)
