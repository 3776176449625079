/*
 * Launches PlaylistDetailActivity from the given context, passing the playlist's id, name, logo
 * and M3U URL as intent extras.
 */
package com.nornevex.app.ui.compose

import android.content.Context
import android.content.Intent
import com.nornevex.app.data.model.Playlist
import com.nornevex.app.ui.playlist.PlaylistDetailActivity

/** Callable action in [ChannelsScreen] that opens a playlist's detail screen. */
internal class PlaylistDetailOpenAction(
    private val context: Context,
    private val playlist: Playlist,
) : () -> Unit {

    override fun invoke() {
        context.startActivity(
            Intent(context, PlaylistDetailActivity::class.java).apply {
                putExtra("playlist_id", playlist.id)
                putExtra("playlist_name", playlist.name)
                // A null logo is sent as an empty string, so this extra always arrives as a
                // non-null String.
                putExtra("playlist_logo", playlist.logo.orEmpty())
                putExtra("playlist_url", playlist.m3u_url)
            },
        )
    }
}
