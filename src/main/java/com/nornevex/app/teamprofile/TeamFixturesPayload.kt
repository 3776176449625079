/*
 * Holds a team's recent and upcoming fixture lists as decoded by kotlinx.serialization; absent
 * fields default to false and empty lists.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class TeamFixturesPayload(
    val ok: Boolean = false,
    val recent: List<FixtureItem> = emptyList(),
    val upcoming: List<FixtureItem> = emptyList(),
)
