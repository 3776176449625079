/*
 * Holds a team's goal total, average text and per-minute counts read from the JSON key by_minute;
 * absent fields default to zero or empty.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamGoals(
    val total: Int = 0,
    val average: String = "",
    @SerialName("by_minute") val byMinute: Map<String, Int> = emptyMap(),
)
