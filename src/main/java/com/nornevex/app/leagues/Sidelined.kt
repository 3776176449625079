/*
 * Serializable type, start and end strings, each empty when missing from input.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class Sidelined(
    val type: String = "",
    val start: String = "",
    val end: String = ""
)
