package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single followed team item, serialized as
 * `{id, name, logo_url, external_team_id, sport, sports[], next_match}`.
 */
@Serializable
data class FollowedTeam(
    val id: Int = 0,
    val name: String = "",
    @SerialName("logo_url") val logoUrl: String = "",
    @SerialName("external_team_id") val externalTeamId: Int? = null,
    val sport: String = "Other",
    val sports: List<String> = emptyList(),
    @SerialName("next_match") val nextMatch: NextMatch? = null,
)
