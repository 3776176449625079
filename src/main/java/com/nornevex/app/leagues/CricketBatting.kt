/*
 * Batting figures for one cricket format, kept as a serializable value.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each one as optional and fills missing fields
 * with zero or empty.
 */
@Serializable
data class CricketBatting(
    val format: String = "", val matches: Int = 0, val innings: Int = 0,
    val runs: Int = 0, val avg: Double = 0.0, val sr: Double = 0.0,
    val highest: String = "", val hundreds: Int = 0, val fifties: Int = 0
)
