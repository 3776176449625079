package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/** A team as the profile payloads name it (career steps, transfers, player statistics). */
@Serializable
data class ProfileTeam(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
)
