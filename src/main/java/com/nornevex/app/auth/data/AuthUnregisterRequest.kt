/*
 * Body for the unregister call, where the FCM token is required and non-null.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthUnregisterRequest(
    @SerialName("fcm_token") val fcmToken: String,
)
