package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/**
 * One format's lifetime bowling figures. Every field has a default, so missing JSON keys decode
 * as empty or zero instead of failing.
 */
@Serializable
data class CareerBowlingRow(
    val format: String = "",
    val matches: Int = 0,
    val innings: Int = 0,
    val wickets: Int = 0,
    val runs: Int = 0,
    val avg: Float = 0f,
    val econ: Float = 0f,
    val best: String = "",
)
