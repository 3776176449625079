package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/** Lifetime batting + bowling. */
@Serializable
data class CricketPlayerCareer(
    val batting: List<CareerBattingRow> = emptyList(),
    val bowling: List<CareerBowlingRow> = emptyList(),
)
