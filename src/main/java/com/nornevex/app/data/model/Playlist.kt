/*
 * Holds one playlist, with an M3U address, optional logo and default ordering position.
 */
package com.nornevex.app.data.model

data class Playlist(
    val id: Int,
    val name: String,
    val logo: String?,
    val m3u_url: String,
    val position: Int = 0,
    val visible_apps: List<String> = emptyList()
)
