/*
 * Request body with JSON keys fav_type, fav_id and ext_id; extId and sport have defaults, so
 * callers can omit them.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteToggleRequest(
    @SerialName("fav_type") val favType: String,
    @SerialName("fav_id") val favId: Int,
    val action: String,
    @SerialName("ext_id") val extId: Int = 0,
    val sport: String = "",
)
