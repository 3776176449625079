/*
 * Models one team's lineup for kotlinx.serialization, mapping snake_case JSON keys to properties
 * via @SerialName.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults on every property let missing keys still decode; for example, absent subs become an
 * empty list.
 */
@Serializable
data class TeamLineup(
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("team_logo") val teamLogo: String = "",
    @SerialName("team_color") val teamColor: String = "",
    val formation: String = "",
    val coach: String = "",
    @SerialName("coach_id") val coachId: Int = 0,
    val starting: List<LineupPlayer> = emptyList(),
    val subs: List<LineupPlayer> = emptyList(),
)
