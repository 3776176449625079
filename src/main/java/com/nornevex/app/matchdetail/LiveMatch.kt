package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── API models ────────────────────────────────────────────────────────────────

@Serializable
data class LiveMatch(
    val id: Int = 0,
    val status: String = "",
    @SerialName("start_timestamp") val startTimestamp: Long = 0,
    @SerialName("end_timestamp") val endTimestamp: Long = 0,
    val streams: List<LiveStream> = emptyList()
)
