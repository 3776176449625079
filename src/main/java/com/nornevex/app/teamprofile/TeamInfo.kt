package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

/** The team itself in a team profile. */
@Serializable
data class TeamInfo(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
    val venue: TeamVenue? = null,
)
