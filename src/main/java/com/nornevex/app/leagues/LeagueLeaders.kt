package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Top scorers and assist leaders of a league season. */
@Serializable
data class LeagueLeaders(
    @SerialName("tournament_id") val tournamentId: Int = 0,
    @SerialName("tournament_name") val tournamentName: String = "",
    @SerialName("season") val season: Int = 0,
    @SerialName("scorers") val scorers: List<PlayerLeader> = emptyList(),
    @SerialName("assists") val assists: List<PlayerLeader> = emptyList(),
)
