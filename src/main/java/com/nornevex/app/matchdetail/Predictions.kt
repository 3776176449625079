/*
 * Holds a match's prediction data decoded with kotlinx.serialization, mapping snake_case JSON keys
 * to camelCase properties through @SerialName. Every field is nullable and defaults to null, so a
 * key missing from the payload decodes as null instead of failing.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Percentages, goal figures and form are kept as strings rather than numbers, and winOrDraw is the
 * only boolean field.
 */
@Serializable
data class Predictions(
    @SerialName("winner_name") val winnerName: String? = null,
    @SerialName("winner_comment") val winnerComment: String? = null,
    val advice: String? = null,
    @SerialName("percent_home") val percentHome: String? = null,
    @SerialName("percent_draw") val percentDraw: String? = null,
    @SerialName("percent_away") val percentAway: String? = null,
    @SerialName("win_or_draw") val winOrDraw: Boolean? = null,
    @SerialName("under_over") val underOver: String? = null,
    @SerialName("goals_home") val goalsHome: String? = null,
    @SerialName("goals_away") val goalsAway: String? = null,
    // The predictions card's 2x2 grid (home form, away form, goals, insights).
    @SerialName("form_home") val formHome: String? = null,
    @SerialName("form_away") val formAway: String? = null,
    val goals: String? = null,
    @SerialName("under_2_15") val under215: String? = null,
)
