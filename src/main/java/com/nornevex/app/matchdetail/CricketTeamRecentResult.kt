/*
 * Holds one past cricket match decoded from JSON, where opponent_code and is_home keys map to
 * camelCase fields; every field has a default, so missing keys still decode.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CricketTeamRecentResult(
    val date: String = "",
    val format: String = "",
    val opponent: String = "",
    @SerialName("opponent_code") val opponentCode: String = "",
    @SerialName("is_home") val isHome: Boolean = false,
    val result: String = "",
    val note: String = "",
)
