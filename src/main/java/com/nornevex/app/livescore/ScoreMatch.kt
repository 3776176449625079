package com.nornevex.app.livescore

import com.nornevex.app.matchdetail.ScoreGoals
import com.nornevex.app.matchdetail.ScoreLeague
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A match for score display, with its status, league, teams and goals. */
@Serializable
data class ScoreMatch(
    @SerialName("fixture_id")  val fixtureId: Long = 0,
    @SerialName("date_utc")    val dateUtc: String = "",
    @SerialName("timestamp")   val timestamp: Long = 0,
    @SerialName("status")      val status: ScoreStatus = ScoreStatus(),
    @SerialName("league")      val league: ScoreLeague = ScoreLeague(),
    @SerialName("teams")       val teams: ScoreTeams = ScoreTeams(),
    @SerialName("goals")       val goals: ScoreGoals = ScoreGoals()
)
