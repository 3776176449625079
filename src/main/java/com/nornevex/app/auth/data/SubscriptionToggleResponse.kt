/*
 * Holds the decoded reply to a subscription toggle, deserialized with kotlinx.serialization.
 */
package com.nornevex.app.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ok is required: a missing subscribed decodes as false, and a missing notif_types or error
 * decodes as null.
 */
@Serializable
data class SubscriptionToggleResponse(
    val ok: Boolean,
    val subscribed: Boolean = false,
    @SerialName("notif_types") val notifTypes: String? = null,
    val error: String? = null
)
