package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pre-match data for a single match.
 *
 * Optional sections are null when absent.
 */
@Serializable
data class PreMatchPayload(
    val ok: Boolean = true,
    @SerialName("match_id")      val matchId: Int = 0,
    @SerialName("team_a_ext_id") val teamAExtId: Int = 0,
    @SerialName("team_b_ext_id") val teamBExtId: Int = 0,
    @SerialName("fixture_id")    val fixtureId: Int? = null,
    val h2h:         H2H? = null,
    val lineups:     List<TeamLineup>? = null,
    val predictions: Predictions? = null,
    val injuries:    List<InjuryItem>? = null,
    val form:        TeamFormPair? = null,
    val odds:        PreMatchOdds? = null,
    val coach:       CoachPair? = null,
    val score:       PreMatchScore? = null,
    val events:      List<MatchEvent>? = null,
    /**
     * FIFA rankings for both teams.
     */
    @SerialName("fifa_rank_a") val fifaRankA: Int? = null,
    @SerialName("fifa_rank_b") val fifaRankB: Int? = null,
)
