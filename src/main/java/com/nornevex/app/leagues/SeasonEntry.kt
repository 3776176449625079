/*
 * Holds one season as a serializable record whose defaults let objects missing any field still
 * decode.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys "has_standings" and "runner_up" map to camelCase properties; winner and runnerUp default to
 * null.
 */
@Serializable
data class SeasonEntry(
    val year: Int = 0,
    val current: Boolean = false,
    @SerialName("has_standings") val hasStandings: Boolean = false,
    val winner: SeasonTeam? = null,
    @SerialName("runner_up") val runnerUp: SeasonTeam? = null
)
