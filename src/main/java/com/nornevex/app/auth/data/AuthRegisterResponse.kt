/*
 * Reply to the register call: an ok flag, plus an optional user and error.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class AuthRegisterResponse(
    val ok: Boolean,
    val user: RegisteredUser? = null,
    val error: String? = null,
)
