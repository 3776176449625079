/*
 * Serializable envelope for the match lookup, where any field missing from the JSON takes its
 * default.
 */
package com.nornevex.app.util

import kotlinx.serialization.Serializable

@Serializable
data class MatchForAppResponse(
    val ok: Boolean = false,
    val match: MatchForApp? = null,
    val error: String? = null,
)
