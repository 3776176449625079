/*
 * Holds a transfer's two teams, reading serialized keys "in" into to and "out" into from.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key falls back to a default ProfileTeam().
 */
@Serializable
data class TransferTeams(
    @SerialName("in")
    val to: ProfileTeam = ProfileTeam(),
    @SerialName("out")
    val from: ProfileTeam = ProfileTeam()
)
