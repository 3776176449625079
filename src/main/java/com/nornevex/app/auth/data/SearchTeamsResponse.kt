/*
 * Decodes a team search reply; absent keys give false and no teams.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchTeamsResponse(
    val ok: Boolean = false,
    val teams: List<SearchTeam> = emptyList(),
)
