/*
 * Serializable pair of cricket teams, local and visitor, each defaulting to CricketTeam().
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class CricketTeams(
    val local: CricketTeam = CricketTeam(),
    val visitor: CricketTeam = CricketTeam()
)
