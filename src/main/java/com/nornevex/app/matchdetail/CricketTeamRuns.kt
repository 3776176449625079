/*
 * Holds one innings score decoded from JSON; each field has a default, and overs is kept as a
 * string starting at "0".
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class CricketTeamRuns(
    val inning: Int = 0,
    val runs: Int = 0,
    val wickets: Int = 0,
    val overs: String = "0",
)
