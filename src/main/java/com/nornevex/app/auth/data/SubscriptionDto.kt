/*
 * Holds one subscription read from JSON with snake_case keys; notif_types arrives as a single
 * string, and a missing ext_id becomes null.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDto(
    @SerialName("target_type") val targetType: String,
    @SerialName("target_id") val targetId: Int,
    @SerialName("notif_types") val notifTypes: String,
    @SerialName("ext_id") val extId: Int? = null,
)
