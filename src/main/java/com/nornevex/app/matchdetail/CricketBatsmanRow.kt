package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One batting row of a cricket scorecard.
 *
 * Properties are mapped to the backend's snake_case JSON keys via
 * @SerialName where the names differ.
 */
@Serializable
public data class CricketBatsmanRow(
  @SerialName("team_id") val teamId: Int = 0,
  @SerialName("player_id") val playerId: Int = 0,
  val name: String = "",
  val image: String = "",
  val role: String = "",
  @SerialName("batting_style") val battingStyle: String = "",
  val runs: Int = 0,
  val balls: Int = 0,
  val fours: Int = 0,
  val sixes: Int = 0,
  val sr: Float = 0f,
  val out: Boolean = false,
  val inning: Int = 1,
)
