/*
 * Holds pre-match odds decoded from JSON, with snake_case keys mapped onto camelCase properties.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON fall back to these defaults, so the three odds sections stay null when
 * missing.
 */
@Serializable
data class PreMatchOdds(
    val available: Boolean = false,
    @SerialName("bookmaker_id")
    val bookmakerId: Int = 0,
    @SerialName("bookmaker_name")
    val bookmakerName: String = "",
    val updated: String = "",
    @SerialName("match_winner")
    val matchWinner: OddsHDA? = null,
    @SerialName("over_under")
    val overUnder: OddsOverUnder? = null,
    val btts: OddsBtts? = null
)
