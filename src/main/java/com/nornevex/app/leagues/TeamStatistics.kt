/*
 * Holds a team's season statistics for one league as a kotlinx-serializable value, mapping
 * snake_case keys through SerialName.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to empty strings, zeros or
 * default nested objects.
 */
@Serializable
data class TeamStatistics(
    @SerialName("league_name") val leagueName: String = "",
    @SerialName("league_logo") val leagueLogo: String = "",
    val season: Int = 0,
    val form: String = "",
    val fixtures: TeamFixtures = TeamFixtures(),
    @SerialName("goals_for") val goalsFor: TeamGoals = TeamGoals(),
    @SerialName("goals_against") val goalsAgainst: TeamGoals = TeamGoals(),
    @SerialName("clean_sheets") val cleanSheets: Int = 0,
    @SerialName("failed_to_score") val failedToScore: Int = 0,
    val biggest: TeamBiggest = TeamBiggest(),
    val formation: String = "",
    val cards: TeamCards = TeamCards(),
    val penalty: TeamPenalty = TeamPenalty()
)
