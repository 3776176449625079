/*
 * Serializable record of one fixture; because every property has a default, input missing any key
 * still decodes, taking zero, empty text or default nested objects.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class FixtureItem(
    val id: Int = 0,
    val date: String = "",
    val status: String = "",
    val league: String = "",
    val logo: String = "",
    val round: String = "",
    val home: FixtureTeam = FixtureTeam(),
    val away: FixtureTeam = FixtureTeam(),
    val goals: FixtureGoals = FixtureGoals()
)
