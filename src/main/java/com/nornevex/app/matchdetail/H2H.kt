package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Head-to-head summary between the two teams. */
@Serializable
data class H2H(
    @SerialName("team_a_wins") val teamAWins: Int = 0,
    @SerialName("team_b_wins") val teamBWins: Int = 0,
    val draws: Int = 0,
    val last: List<H2HMatch> = emptyList(),
) {
    // League points over the past meetings (3 a win, 1 a draw), which the H2H card's bars compare.
    val teamAPts: Int get() = teamAWins * 3 + draws
    val teamBPts: Int get() = teamBWins * 3 + draws
}
