/*
 * Holds one cricket fixture decoded with kotlinx.serialization, mapping snake_case JSON keys such
 * as fixture_id onto its properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, with sport falling back to
 * cricket.
 */
@Serializable
data class CricketMatch(
    @SerialName("fixture_id") val fixtureId: String = "",
    val sport: String = "cricket",
    val name: String = "",
    val status: String = "",
    @SerialName("match_type") val matchType: String = "",
    val venue: String = "",
    @SerialName("date_start") val dateStart: String = "",
    val started: Boolean = false,
    val ended: Boolean = false,
    val teams: CricketTeams = CricketTeams(),
    val score: CricketScore = CricketScore(),
    val series: String = "",
)
