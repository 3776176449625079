package com.nornevex.app.data.model

/**
 * One notification type a user can switch on for a followed league or team: [key] is the type
 * the account stores ("goal", "ft", ...), [label] the text the sheet shows.
 */
data class NotificationItem(val key: String, val label: String)
