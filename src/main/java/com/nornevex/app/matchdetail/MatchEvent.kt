/*
 * Describes one match event decoded from JSON, mapping snake_case keys such as team_id onto
 * camelCase properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills absent keys with zero or an empty
 * string instead of failing.
 */
@Serializable
data class MatchEvent(
    val minute: String = "",
    val elapsed: Int = 0,
    val extra: Int = 0,
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("player_id") val playerId: Int = 0,
    @SerialName("player_name") val playerName: String = "",
    @SerialName("assist_id") val assistId: Int = 0,
    @SerialName("assist_name") val assistName: String = "",
    val type: String = "",
    val detail: String = "",
    val kind: String = "",
)
