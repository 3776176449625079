/*
 * Holds one innings' score line, decoded through kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/**
 * Fields missing from the payload default to blank name, zero runs, zero wickets and overs "0".
 */
@Serializable
data class CricketInning(
    val inning: String = "",
    val runs: Int = 0,
    val wickets: Int = 0,
    val overs: String = "0"
)
