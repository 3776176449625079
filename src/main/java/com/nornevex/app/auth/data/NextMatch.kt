/*
 * Models one upcoming match decoded from JSON with snake_case keys.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an absent key decodes as zero, empty text or a home match.
 */
@Serializable
data class NextMatch(
    val id: Int = 0,
    @SerialName("opponent_id") val opponentId: Int = 0,
    @SerialName("opponent_name") val opponentName: String = "",
    @SerialName("opponent_logo") val opponentLogo: String = "",
    @SerialName("is_home") val isHome: Boolean = true,
    @SerialName("start_time_utc") val startTimeUtc: String = "",
    val tournament: String = ""
)
