/*
 * Holds decoded team data; any missing key decodes to an empty string.
 */
package com.nornevex.app.cricket

import kotlinx.serialization.Serializable

@Serializable
data class CricketTeam(
    val name: String = "",
    val shortname: String = "",
    val logo: String = "",
)
