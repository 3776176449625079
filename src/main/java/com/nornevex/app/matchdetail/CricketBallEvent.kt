/*
 * Holds one ball event decoded with kotlinx.serialization, mapping snake_case keys to camelCase
 * properties through @SerialName: runs, boundary, wicket and extra flags, plus batsman and bowler
 * details.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes as an empty string, 0 or false instead of
 * failing. Nothing here keeps the flags consistent with runs.
 */
@Serializable
data class CricketBallEvent(
    val ball: String = "",
    @SerialName("over_label") val overLabel: String = "",

    val runs: Int = 0,
    @SerialName("is_four") val isFour: Boolean = false,
    @SerialName("is_six")  val isSix: Boolean = false,
    @SerialName("is_wicket") val isWicket: Boolean = false,

    @SerialName("is_wide") val isWide: Boolean = false,
    @SerialName("is_noball") val isNoBall: Boolean = false,
    @SerialName("is_bye") val isBye: Boolean = false,
    @SerialName("is_legbye") val isLegBye: Boolean = false,
    val label: String = "",

    val batsman: String = "",
    @SerialName("batsman_id") val batsmanId: Int = 0,
    @SerialName("batsman_img") val batsmanImg: String = "",

    val bowler: String = "",
    @SerialName("bowler_id") val bowlerId: Int = 0,
    @SerialName("bowler_img") val bowlerImg: String = "",

    @SerialName("updated_at") val updatedAt: String = "",
)
