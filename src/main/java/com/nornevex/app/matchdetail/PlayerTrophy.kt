package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

/** One trophy entry of a player. */
@Serializable
data class PlayerTrophy(
    val league: String = "",
    val country: String = "",
    val season: String = "",
    val place: String = "",
)
