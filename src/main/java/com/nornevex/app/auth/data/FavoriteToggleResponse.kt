/*
 * Response body in which following defaults to false and error to null when those keys are absent
 * from the JSON.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteToggleResponse(
    val ok: Boolean,
    val following: Boolean = false,
    val error: String? = null,
)
