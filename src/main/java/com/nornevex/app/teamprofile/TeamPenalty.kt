/*
 * Serializable holder of three integer counts, each defaulting to zero.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a count is absent.
 */
@Serializable
data class TeamPenalty(
    val scored: Int = 0,
    val missed: Int = 0,
    val total: Int = 0
)
