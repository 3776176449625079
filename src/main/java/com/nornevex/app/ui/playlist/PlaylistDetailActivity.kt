/*
 * Reads a playlist name and URL from the launching intent and picks light or dark theme. It then
 * hosts PlaylistDetailScreen with a ViewModel scoped to this activity.
 */
package com.nornevex.app.ui.playlist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference

class PlaylistDetailActivity : AppCompatActivity() {

    /**
     * The viewModels() delegate creates the ViewModel on first access and keeps it across
     * configuration changes.
     */
    private val viewModel: PlaylistDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on edge-to-edge drawing, so content goes behind the system bars and composables
        // must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Missing extras fall back to "Playlist" and an empty URL rather than null.
        val playlistName = intent.getStringExtra("playlist_name") ?: "Playlist"
        val playlistUrl = intent.getStringExtra("playlist_url") ?: ""
        // A 411dp phone gives false here, while an 800dp tablet gives true.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        // Tablets are always dark; because || short-circuits, ThemePreference is only created and
        // read on phones.
        val isDark = isTablet || ThemePreference(this).isDarkMode

        setContent {
            KhelfyTheme(isDark) {
                PlaylistDetailScreen(
                    playlistName = playlistName,
                    playlistUrl = playlistUrl,
                    viewModel = viewModel,
                    onBack = { finish() }
                )
            }
        }
    }
}
