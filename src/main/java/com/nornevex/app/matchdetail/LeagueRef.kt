package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/**
 * Compact league reference.
 */
@Serializable
data class LeagueRef(
    val id:      Int    = 0,
    val name:    String = "",
    val country: String = "",
    val logo:    String = "",
    val flag:    String = "",
    val season:  Int    = 0
)
