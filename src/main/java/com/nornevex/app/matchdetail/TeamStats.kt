package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Team-level statistics */
@Serializable
data class TeamStats(
    val possession: String? = null,
    @SerialName("shots_total") val shotsTotal: Int? = null,
    @SerialName("shots_on") val shotsOn: Int? = null,
    @SerialName("shots_off") val shotsOff: Int? = null,
    @SerialName("shots_blocked") val shotsBlocked: Int? = null,
    @SerialName("shots_inside") val shotsInside: Int? = null,
    @SerialName("shots_outside") val shotsOutside: Int? = null,
    val corners: Int? = null,
    val fouls: Int? = null,
    val offsides: Int? = null,
    @SerialName("yellow_cards") val yellowCards: Int? = null,
    @SerialName("red_cards") val redCards: Int? = null,
    val saves: Int? = null,
    @SerialName("passes_total") val passesTotal: Int? = null,
    @SerialName("passes_accurate") val passesAccurate: Int? = null,
    @SerialName("passes_pct") val passesPct: String? = null,
    val xg: String? = null
)
