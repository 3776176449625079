/*
 * One team's row in a standings table; every field has a default, so keys missing from the input
 * still decode.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class TableRow(
    val rank: Int = 0,
    val team: FixtureTeam = FixtureTeam(),
    val played: Int = 0,
    val win: Int = 0,
    val draw: Int = 0,
    val lose: Int = 0,
    val gd: Int = 0,
    val points: Int = 0,
)
