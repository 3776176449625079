/*
 * Serializable favorite entry that maps snake_case JSON keys onto Kotlin properties.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing ext_id decodes to null, and a missing sport decodes to its default.
 */
@Serializable
data class FavoriteDto(
    @SerialName("fav_type") val favType: String,
    @SerialName("fav_id") val favId: Int,
    @SerialName("ext_id") val extId: Int? = null,
    val sport: String = "",
)
