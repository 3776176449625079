/*
 * Describes one coach and their team, decoded from JSON in which the team keys are written in
 * snake_case.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes as zero or an empty string.
 */
@Serializable
data class CoachBasic(
    val id: Int = 0,
    val name: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val age: Int = 0,
    val nationality: String = "",
    val photo: String = "",
    @SerialName("team_id")   val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("team_logo") val teamLogo: String = "",
)
