/*
 * League table read by kotlinx.serialization; any field missing from the JSON takes its empty
 * default, so partial input still decodes.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamTable(
    @SerialName("league_name") val leagueName: String = "",
    val group: String = "",
    val rows: List<TableRow> = emptyList(),
)
