package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The table rows of one group within a league. */
@Serializable
data class TeamTable(
    @SerialName("league_name") val leagueName: String = "",
    val group: String = "",
    val rows: List<TableRow> = emptyList(),
)
