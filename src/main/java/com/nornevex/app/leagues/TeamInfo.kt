/*
 * Serializable team record whose defaults let decoding succeed when fields are absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TeamInfo(
    val id: Int = 0,
    val name: String = "",
    val code: String = "",
    val country: String = "",
    val founded: Int? = null,
    val national: Boolean = false,
    val logo: String = "",
    val venue: TeamVenue = TeamVenue()
)
