/*
 * Models one live stream of a match, mapping snake_case serialized keys onto camelCase properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as 0 or empty strings.
 */
@Serializable
data class LiveStream(
    val id: Int = 0,
    @SerialName("match_id") val matchId: Int = 0,
    val title: String = "",
    @SerialName("stream_type") val streamType: String = "",
    val position: Int = 0,
    @SerialName("stream_url") val streamUrl: String = "",
)
