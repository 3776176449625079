package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/** A single country's entry in a FIFA ranking. */
@Serializable
data class FifaRankRow(
    val rank: Int = 0,
    val country: String = "",
    val points: Int = 0,
    val flag: String = "",
)
