/*
 * Serializable record of one coaching step: a team plus start and end strings, each with an empty
 * default.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class CoachCareerStep(
    val team: ProfileTeam = ProfileTeam(),
    val start: String = "",
    val end: String = "",
)
