/*
 * Holds one team's id, name and logo; defaults let incomplete serialized data still decode.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class ScoreTeam(
    val id: Int = 0,
    val name: String = "",
    val logo: String = ""
)
