/*
 * Serializable row of four integer counts tagged with a format string; every field has a default.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class CricketTeamStatsRow(
  val format: String = "",
  val w: Int = 0,
  val l: Int = 0,
  val d: Int = 0,
  val total: Int = 0,
)
