/*
 * Match status model; elapsed stays null when absent from input.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class ScoreStatus(
    val short: String = "",
    val long: String = "",
    val elapsed: Int? = null,
)
