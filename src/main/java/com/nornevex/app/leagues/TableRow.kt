/*
 * Holds one team's standings entry; JSON keys match the property names, and any missing key takes
 * its default.
 */
package com.nornevex.app.leagues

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
