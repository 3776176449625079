/*
 * Holds a count and season strings; absent keys decode to zero and an empty list.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrophyEntry(
    @SerialName("count") val count: Int = 0,
    @SerialName("seasons") val seasons: List<String> = emptyList(),
)
