package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/** The league a player's statistics belong to. */
@Serializable
data class ProfileLeague(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
)
