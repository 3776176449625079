/*
 * Serializable team record: an overall row plus per-format rows read from the by_format key.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys still decode.
 */
@Serializable
data class CricketTeamStats(
  val overall: CricketTeamStatsRow = CricketTeamStatsRow(),
  @SerialName("by_format") val byFormat: List<CricketTeamStatsRow> = emptyList(),
  val form: String = "",
)
