/*
 * Serializable home and away goal pair; each stays null when absent.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class FixtureGoals(
    val home: Int? = null,
    val away: Int? = null,
)
