/*
 * Carries a subscription toggle with snake_case keys; unlike SubscriptionDto, notif_types is a
 * list that defaults to null, and ext_id defaults to 0 rather than null.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionToggleRequest(
    @SerialName("target_type") val targetType: String,
    @SerialName("target_id") val targetId: Int,
    val action: String,
    @SerialName("notif_types") val notifTypes: List<String>? = null,
    @SerialName("ext_id") val extId: Int = 0,
)
