/*
 * Holds one coach's profile, including its team fields, as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any key; the team fields map
 * to snake_case keys such as "team_id".
 */
@Serializable
data class CoachProfile(
    val id: Int = 0,
    val name: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val age: Int = 0,
    val birthdate: String = "",
    val birthplace: String = "",
    val birthcountry: String = "",
    val nationality: String = "",
    val height: String = "",
    val weight: String = "",
    val photo: String = "",
    @SerialName("team_id") val teamId: Int = 0,
    @SerialName("team_name") val teamName: String = "",
    @SerialName("team_logo") val teamLogo: String = ""
)
