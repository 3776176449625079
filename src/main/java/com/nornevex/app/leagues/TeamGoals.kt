/*
 * Team goal statistics decoded from JSON, with average kept as text.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamGoals(
    val total: Int = 0,
    val average: String = "",
    @SerialName("by_minute") val byMinute: Map<String, Int> = emptyMap(),
)
