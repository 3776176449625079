/*
 * Holds a cricket team profile decoded by kotlinx.serialization, with snake_case keys mapped
 * through SerialName; every field has a default, so missing keys decode to false, zero, empty text
 * or an empty squad.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CricketTeamProfilePayload(
    val status: Boolean = false,
    @SerialName("team_id") val teamId: Int = 0,
    val name: String = "",
    val code: String = "",
    val image: String = "",
    val country: String = "",
    @SerialName("country_image") val countryImage: String = "",
    @SerialName("national_team") val nationalTeam: Boolean = false,
    val squad: List<CricketSquadPlayer> = emptyList(),
    @SerialName("squad_total") val squadTotal: Int = 0,
)
