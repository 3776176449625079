package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 팀 상세 응답.
 *
 * 모든 필드는 옵셔널 — 응답에 없는 필드는 기본값으로 채워진다.
 */
@Serializable
data class TeamProfilePayload(
    val ok: Boolean = false,
    @SerialName("team_ext_id") val teamExtId: Int = 0,
    val league: Int = 0,
    val season: Int = 0,
    val info: TeamInfo? = null,
    val statistics: TeamStatistics? = null,
    val squad: List<SquadPlayer>? = null,
    val table: TeamTable? = null,
    val leagues: List<TeamLeague> = emptyList(),
    val trophies: List<TeamTrophy> = emptyList(),
    @SerialName("fifa_rank") val fifaRank: FifaRank? = null,
)
