/*
 * Wraps a batch of highlights with a status flag and the server's UTC time.
 */
package com.nornevex.app.data.model

data class HighlightResponse(
    val status: Boolean,
    val server_time_utc: String,
    val highlights: List<HighlightItem>
)
