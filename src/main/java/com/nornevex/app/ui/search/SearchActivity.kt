/*
 * Shows the search screen edge to edge, themed by a dark-mode flag read once in onCreate, with a
 * close callback that finishes the activity.
 */
package com.nornevex.app.ui.search

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference

import androidx.core.view.WindowCompat

/**
 * Hosts the search screen; closing the screen finishes the activity.
 */
class SearchActivity : AppCompatActivity() {

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content then draws behind the system bars, so the composables must handle those insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val isDarkMode = ThemePreference(this).isDarkMode

        setContent {
            KhelfyTheme(isDarkMode) {
                SearchScreen(viewModel) { finish() }
            }
        }
    }
}
