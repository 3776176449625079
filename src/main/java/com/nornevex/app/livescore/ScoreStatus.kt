/*
 * Serializable match status; fields missing from input decode to empty strings or null.
 */
package com.nornevex.app.livescore

import kotlinx.serialization.Serializable

@Serializable
data class ScoreStatus(
    val short: String = "",
    val long: String = "",
    val elapsed: Int? = null,
    val extra: Int? = null
)
