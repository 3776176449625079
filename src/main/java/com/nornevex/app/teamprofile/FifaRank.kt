/*
 * Serializable ranking, with defaults that fill any fields missing when decoded.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class FifaRank(
    val position: Int = 0,
    val points: Int = 0,
    val gender: String = "men",
)
