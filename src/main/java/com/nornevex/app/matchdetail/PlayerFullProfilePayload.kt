package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Complete player profile, the response of the backend
 * `api/player_profile.php` endpoint.
 *
 * Holds the technical info, the season stats, the club career history,
 * the trophies, the injury (sidelined) history and the transfer history.
 *
 * Every field has a default, so each block may be missing from the response.
 */
@Serializable
data class PlayerFullProfilePayload(
    val ok: Boolean = false,
    @SerialName("player_id") val playerId: Int = 0,
    val season: Int = 0,
    val profile: PlayerProfileInfo? = null,
    val stats: List<PlayerSeasonStat>? = null,
    val career: List<PlayerCareerEntry>? = null,
    val trophies: List<PlayerTrophy>? = null,
    val sidelined: List<PlayerSidelined>? = null,
    val transfers: List<PlayerTransfer>? = null,
)
