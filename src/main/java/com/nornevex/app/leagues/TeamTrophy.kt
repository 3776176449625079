package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A competition with its optional winner and runner-up entries. */
@Serializable
data class TeamTrophy(
    val competition: String = "",
    val winner: TrophyEntry? = null,
    @SerialName("runner_up") val runnerUp: TrophyEntry? = null,
)
