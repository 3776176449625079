package com.nornevex.app.auth.data

import kotlinx.serialization.Serializable

/**
 * The user's favourites and notification subscriptions, as api/user_sync.php returns them.
 */
@Serializable
data class UserSyncResponse(
    val ok: Boolean = false,
    val favorites: List<FavoriteDto> = emptyList(),
    val subscriptions: List<SubscriptionDto> = emptyList(),
)
