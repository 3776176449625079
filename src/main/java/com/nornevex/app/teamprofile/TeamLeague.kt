package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

/** A competition the team plays in this season. */
@Serializable
data class TeamLeague(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
)
