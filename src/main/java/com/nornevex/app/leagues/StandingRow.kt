/*
 * Holds one team's league standings row as a kotlinx-serializable value; every field has a
 * default, so missing keys decode to zero or empty.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * The gd field is stored as given and is never computed from gf and ga.
 */
@Serializable
data class StandingRow(
    val rank: Int = 0,
    val team: StandingTeam = StandingTeam(),
    val played: Int = 0,
    val win: Int = 0,
    val draw: Int = 0,
    val lose: Int = 0,
    val gf: Int = 0,
    val ga: Int = 0,
    val gd: Int = 0,
    val points: Int = 0,
    val form: String = "",
    val status: String = "",
    val description: String = "",
    val group: String = "",
)
