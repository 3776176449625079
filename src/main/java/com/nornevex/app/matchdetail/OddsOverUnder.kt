/*
 * Serializable over/under 2.5 odds, read from keys over_2_5 and under_2_5; either may be null.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OddsOverUnder(
    @SerialName("over_2_5") val over25: String? = null,
    @SerialName("under_2_5") val under25: String? = null,
)
