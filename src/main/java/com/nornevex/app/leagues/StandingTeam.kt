/*
 * Team record; defaults let JSON missing id, name or logo still decode.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class StandingTeam(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
)
