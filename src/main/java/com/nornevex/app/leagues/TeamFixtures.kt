/*
 * Holds per-team match counts read from snake_case keys such as played_total, with any missing key
 * decoding as zero.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Draws and losses carry only totals, while played and wins also split into home and away.
 */
@Serializable
data class TeamFixtures(
    @SerialName("played_total") val playedTotal: Int = 0,
    @SerialName("played_home") val playedHome: Int = 0,
    @SerialName("played_away") val playedAway: Int = 0,
    @SerialName("wins_total") val winsTotal: Int = 0,
    @SerialName("wins_home") val winsHome: Int = 0,
    @SerialName("wins_away") val winsAway: Int = 0,
    @SerialName("draws_total") val drawsTotal: Int = 0,
    @SerialName("losses_total") val lossesTotal: Int = 0
)
