/*
 * Decoded result with a success flag; deleted defaults to 0 and error to null when the reply omits
 * them.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class AuthUnregisterResponse(
    val ok: Boolean,
    val deleted: Int = 0,
    val error: String? = null,
)
