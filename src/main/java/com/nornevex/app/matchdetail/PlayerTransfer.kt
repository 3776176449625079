/*
 * Serializable transfer record; missing fields decode to empty strings or a default
 * TransferDirection.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

@Serializable
data class PlayerTransfer(
    val date: String = "",
    val type: String = "",
    val teams: TransferDirection = TransferDirection(),
)
