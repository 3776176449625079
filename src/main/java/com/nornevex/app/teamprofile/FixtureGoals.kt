/*
 * Serializable home and away goal counts; each stays null when absent.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class FixtureGoals(
    val home: Int? = null,
    val away: Int? = null,
)
