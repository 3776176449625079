/*
 * Serializable ranking table row, with defaults filling any fields missing when decoded.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class FifaRankRow(
    val rank: Int = 0,
    val country: String = "",
    val points: Int = 0,
    val flag: String = "",
)
