/*
 * Serializable team record whose defaults let decoding fill any absent id, name or logo.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class SeasonTeam(
    val id: Int = 0,
    val name: String = "",
    val logo: String = "",
)
