/*
 * Serializable user record; only uid and app_key must be present, while absent fields decode as
 * null or false.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisteredUser(
    val uid: String,
    val email: String? = null,
    val name: String? = null,
    val photo: String? = null,
    @SerialName("app_key") val appKey: String,
    val created: Boolean = false,
)
