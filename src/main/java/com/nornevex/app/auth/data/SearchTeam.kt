/*
 * Describes one team returned by a team search, decoded from JSON.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any JSON key that is missing takes the default below.
 */
@Serializable
data class SearchTeam(
    val id: Int = 0,
    val name: String = "",
    @SerialName("logo_url") val logoUrl: String = "",
    @SerialName("external_team_id") val externalTeamId: Int? = null,
    val sport: String = "Other",
)
