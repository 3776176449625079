package com.nornevex.app.leagues

import kotlinx.serialization.Serializable

/**
 * A trophy record.
 */
@Serializable
data class Trophy(
    val league: String = "",
    val country: String = "",
    val season: String = "",
    val place: String = ""
)
