/*
 * One team and its seasons; missing fields default to TeamRef() and empty.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class PlayerCareerEntry(
    val team: TeamRef = TeamRef(),
    val seasons: List<Int> = emptyList(),
)
