/*
 * Holds one format's career batting totals, decoded or encoded through kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent fields decode as empty or zero; bestScore uses the
 * serialized key best_score.
 */
@Serializable
data class CareerBattingRow(
    val format: String = "",
    val matches: Int = 0,
    val innings: Int = 0,
    val runs: Int = 0,
    val avg: Float = 0f,
    val sr: Float = 0f,
    @SerialName("best_score") val bestScore: Int = 0,
    val hundreds: Int = 0,
    val fifties: Int = 0,
    val fours: Int = 0,
    val sixes: Int = 0,
)
