/*
 * Serializable home and away goal counts, where either side stays null when absent.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class ScoreGoals(
    val home: Int? = null,
    val away: Int? = null,
)
