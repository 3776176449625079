/*
 * One stream entry in the match payload; the JSON key stream_type maps to streamType, which
 * defaults to hls.
 */
package com.nornevex.app.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamLink(
    val id: Int = 0,
    val title: String = "",
    @SerialName("stream_type")
    val streamType: String = "hls",
    val url: String = "",
    val position: Int = 0,
)
