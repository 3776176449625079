/*
 * Team entry in cricket standings, with each field falling back to its default when its JSON key
 * is absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class CricketStandingTeam(
    val id: Int = 0,
    val name: String = "",
    val code: String = "",
    val logo: String = ""
)
