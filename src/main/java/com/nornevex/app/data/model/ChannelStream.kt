/*
 * One stream of a channel, with an optional title and a required URL.
 */
package com.nornevex.app.data.model

data class ChannelStream(
    val id: Int,
    val title: String?,
    val position: Int,
    val stream_url: String
)
