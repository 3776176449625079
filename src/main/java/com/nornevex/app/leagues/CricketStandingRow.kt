/*
 * Holds one team's row of a cricket standings table as a serializable value with rank, results,
 * points and group.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a field is absent from the input.
 */
@Serializable
data class CricketStandingRow(
    val rank: Int = 0,
    val team: CricketStandingTeam = CricketStandingTeam(),
    val played: Int = 0,
    val win: Int = 0,
    val lose: Int = 0,
    val tie: Int = 0,
    val nr: Int = 0,
    val points: Int = 0,
    val nrr: Double = 0.0,
    val form: String = "",
    val description: String = "",
    val group: String = "",
)
