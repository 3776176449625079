/*
 * Body for the register call, serialized under snake_case JSON keys.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable and defaults to null.
 */
@Serializable
data class AuthRegisterRequest(
    @SerialName("fcm_token") val fcmToken: String? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
)
