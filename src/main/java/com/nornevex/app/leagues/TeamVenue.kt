/*
 * Serializable venue record; absent fields decode to empty strings or a null capacity.
 */
package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

@Serializable
data class TeamVenue(
    val name: String      = "",
    val city: String      = "",
    val capacity: Int?    = null,
    val surface: String   = "",
    val image: String     = ""
)
