/*
 * Serializable holder of a team's scored, missed and total penalty counts, each defaulting to
 * zero.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * total is stored as given and is never computed from scored and missed.
 */
@Serializable
data class TeamPenalty(
    val scored: Int = 0,
    val missed: Int = 0,
    val total: Int = 0
)
