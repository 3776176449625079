/*
 * Body returned by getChannels: categories must be supplied, while the other lists and
 * server_time_utc default to empty.
 */
package com.nornevex.app.data.model

data class ChannelResponse(
    val status: Boolean,
    val server_time_utc: String = "",
    val visible_apps: List<String> = emptyList(),
    val playlists: List<Playlist> = emptyList(),
    val categories: List<Category>
)
