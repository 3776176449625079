package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * A single transfer record.
 */
@Serializable
data class Transfer(
    val date: String = "",
    val type: String = "",
    val teams: TransferTeams = TransferTeams()
)
