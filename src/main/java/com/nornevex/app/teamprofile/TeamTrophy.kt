/*
 * Trophy record read by kotlinx.serialization; winner and the JSON key runner_up may be absent or
 * null, which leaves that entry null.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamTrophy(
    val competition: String = "",
    val winner: TrophyEntry? = null,
    @SerialName("runner_up") val runnerUp: TrophyEntry? = null,
)
