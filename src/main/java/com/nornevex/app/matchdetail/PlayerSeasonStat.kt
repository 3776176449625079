package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-season stats block of a player. */
@Serializable
data class PlayerSeasonStat(
    val team: TeamRef = TeamRef(),
    val league: LeagueRef = LeagueRef(),
    val appearances: Int = 0,
    val lineups: Int = 0,
    val minutes: Int = 0,
    val position: String = "",
    val rating: String = "",
    val captain: Boolean = false,
    @SerialName("shots_total") val shotsTotal: Int = 0,
    @SerialName("shots_on") val shotsOn: Int = 0,
    val goals: Int = 0,
    val conceded: Int = 0,
    val assists: Int = 0,
    val saves: Int = 0,
    @SerialName("passes_total") val passesTotal: Int = 0,
    @SerialName("passes_key") val passesKey: Int = 0,
    @SerialName("passes_accuracy") val passesAccuracy: String = "",
    @SerialName("tackles_total") val tacklesTotal: Int = 0,
    @SerialName("tackles_blocks") val tacklesBlocks: Int = 0,
    @SerialName("tackles_interceptions") val tacklesInterceptions: Int = 0,
    @SerialName("duels_total") val duelsTotal: Int = 0,
    @SerialName("duels_won") val duelsWon: Int = 0,
    @SerialName("dribbles_attempts") val dribblesAttempts: Int = 0,
    @SerialName("dribbles_success") val dribblesSuccess: Int = 0,
    @SerialName("dribbles_past") val dribblesPast: Int = 0,
    @SerialName("fouls_drawn") val foulsDrawn: Int = 0,
    @SerialName("fouls_committed") val foulsCommitted: Int = 0,
    @SerialName("cards_yellow") val cardsYellow: Int = 0,
    @SerialName("cards_yellowred") val cardsYellowRed: Int = 0,
    @SerialName("cards_red") val cardsRed: Int = 0,
)
