package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Forms of both teams; either side may be absent. */
@Serializable
data class TeamFormPair(
    @SerialName("team_a") val teamA: TeamForm? = null,
    @SerialName("team_b") val teamB: TeamForm? = null,
)
