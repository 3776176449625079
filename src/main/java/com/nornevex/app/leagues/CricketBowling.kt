/*
 * Holds one format's bowling figures for kotlinx serialization.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the zero or empty defaults, and the key fivew fills fiveWickets.
 */
@Serializable
data class CricketBowling(
    val format: String = "",
    val matches: Int = 0,
    val wickets: Int = 0,
    val runs: Int = 0,
    val avg: Double = 0.0,
    val econ: Double = 0.0,
    @SerialName("fivew") val fiveWickets: Int = 0,
)
