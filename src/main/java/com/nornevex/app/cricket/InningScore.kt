package com.nornevex.app.cricket

import kotlinx.serialization.Serializable

/** One inning's running score. */
@Serializable
data class InningScore(
    val inning: String = "",
    val runs: Int = 0,
    val wickets: Int = 0,
    val overs: String = "0"
)
