/*
 * Groups the coaches of two teams, read from the team_a and team_b JSON keys.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing side decodes as null.
 */
@Serializable
data class CoachPair(
    @SerialName("team_a") val teamA: CoachBasic? = null,
    @SerialName("team_b") val teamB: CoachBasic? = null,
)
