package com.nornevex.app.cricket

import kotlinx.serialization.Serializable

/** Both sides of a cricket match. */
@Serializable
data class CricketTeams(
    val local: CricketTeam = CricketTeam(),
    val visitor: CricketTeam = CricketTeam()
)
