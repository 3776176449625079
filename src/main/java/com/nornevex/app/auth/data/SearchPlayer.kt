/*
 * Serializable player entry; defaults let absent keys decode, with sport falling back to Football.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchPlayer(
    val id: Int = 0,
    val name: String = "",
    val photo: String = "",
    val sport: String = "Football",
    val nationality: String = "",
    val position: String = "",
    val flag: String = "",
)
