/*
 * Serializable sideline record; missing fields decode to empty strings.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSidelined(
    val type: String = "",
    val start: String = "",
    val end: String = "",
)
