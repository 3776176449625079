/*
 * Models one team's season statistics for kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties and nesting sub-records for fixtures, goals, cards and penalties.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each key is optional when decoding: a payload without season
 * yields 0, and missing text fields become empty strings.
 */
@Serializable
data class TeamStatistics(
    @SerialName("league_name")  val leagueName: String = "",
    @SerialName("league_logo")  val leagueLogo: String = "",
    val season: Int = 0,
    val form: String = "",
    val fixtures: TeamFixtures = TeamFixtures(),
    @SerialName("goals_for")    val goalsFor: TeamGoals = TeamGoals(),
    @SerialName("goals_against") val goalsAgainst: TeamGoals = TeamGoals(),
    @SerialName("clean_sheets") val cleanSheets: Int = 0,
    @SerialName("failed_to_score") val failedToScore: Int = 0,
    val biggest: TeamBiggest = TeamBiggest(),
    val formation: String = "",
    val cards: TeamCards = TeamCards(),
    val penalty: TeamPenalty = TeamPenalty(),
)
