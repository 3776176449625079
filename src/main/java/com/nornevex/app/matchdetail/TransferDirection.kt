/*
 * Holds the in and out teams of a transfer, both optional in JSON.
 */
package com.nornevex.app.matchdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferDirection(
    @SerialName("in") val inn: TeamRef = TeamRef(),
    val out: TeamRef = TeamRef(),
)
