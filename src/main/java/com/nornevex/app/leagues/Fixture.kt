/*
 * Describes one serializable match with two sides and nullable scores, classifying its state from
 * the status code.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Fixture(
    val id: Int = 0,
    val ts: Long = 0,
    val round: String = "",
    val venue: String = "",
    val status: String = "",
    @SerialName("status_long") val statusLong: String = "",
    val elapsed: Int? = null,
    val home: FixtureSide = FixtureSide(),
    val away: FixtureSide = FixtureSide(),
    val gh: Int? = null,
    val ga: Int? = null,
) {
    /**
     * Exact, case-sensitive match against a fixed code list.
     */
    val finished: Boolean get() = status in listOf("FT", "AET", "PEN")
    val live: Boolean get() = status in listOf("1H", "2H", "HT", "ET", "BT", "P", "LIVE")
    /**
     * Any other status, including the empty default, counts as upcoming.
     */
    val upcoming: Boolean get() = !finished && !live
}
