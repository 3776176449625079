/*
 * Holds one player's lineup entry and match stats, decoded from JSON by kotlinx.serialization.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make every JSON key optional; card counts read the snake_case keys cards_yellow and
 * cards_red.
 */
@Serializable
data class LineupPlayer(
    val id: Int = 0,
    val name: String = "",
    val number: Int? = null,
    val pos: String = "",
    val grid: String? = null,
    val photo: String = "",
    val rating: String = "",
    val goals: Int = 0,
    val assists: Int = 0,
    val minutes: Int = 0,
    val captain: Boolean = false,
    @SerialName("cards_yellow") val cardsYellow: Int = 0,
    @SerialName("cards_red") val cardsRed: Int = 0,
)
