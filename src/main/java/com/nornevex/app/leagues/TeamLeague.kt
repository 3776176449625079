/*
 * Serializable league record; each field defaults to zero or empty text.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TeamLeague(
    val id: Int = 0,
    val name: String = "",
    val type: String = "",
    val logo: String = ""
)
