/*
 * Pairs home and away teams, each falling back to a default ScoreTeam when absent.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class ScoreTeams(
    val home: ScoreTeam = ScoreTeam(),
    val away: ScoreTeam = ScoreTeam()
)
