package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** /api/player_profile.php?player_id=&season= */
@Serializable
data class PlayerProfilePayload(
    val ok: Boolean = false,
    @SerialName("player_id") val playerId: Int = 0,
    val season: Int = 0,
    val profile: PlayerProfile? = null,
    val stats: List<PlayerStat>? = null,
    val career: List<CareerTeam>? = null,
    val trophies: List<Trophy>? = null,
    val sidelined: List<Sidelined>? = null,
    val transfers: List<Transfer>? = null,
)
