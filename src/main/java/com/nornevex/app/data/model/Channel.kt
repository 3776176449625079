/*
 * Describes one channel and its streams; visible_apps defaults to an empty list.
 */
package com.nornevex.app.data.model

data class Channel(
    val id: Int,
    val name: String,
    val logo: String?,
    val position: Int,
    val visible_apps: List<String> = emptyList(),
    val streams: List<ChannelStream>
)
