/*
 * Holds one past head-to-head fixture decoded from JSON, mapping snake_case keys to camelCase
 * properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys still decode; goal counts stay null when absent.
 */
@Serializable
data class H2HMatch(
    val date: String = "",
    @SerialName("home_name") val homeName: String = "",
    @SerialName("away_name") val awayName: String = "",
    @SerialName("home_id") val homeId: Int = 0,
    @SerialName("away_id") val awayId: Int = 0,
    @SerialName("home_goals") val homeGoals: Int? = null,
    @SerialName("away_goals") val awayGoals: Int? = null,
    val league: String = ""
)
