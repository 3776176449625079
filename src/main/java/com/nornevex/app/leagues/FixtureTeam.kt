/*
 * Serializable team record whose missing fields fall back to empty strings or zero.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class FixtureTeam(
    val name: String = "",
    val logo: String = "",
    val id:   Int    = 0,
)
