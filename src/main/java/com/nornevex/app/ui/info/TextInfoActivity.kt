/*
 * Shows a text page built from the launching intent's "title" and "content" extras, using the
 * stored dark-mode flag for the theme, and closes the activity when the screen's back button is
 * pressed.
 */
package com.nornevex.app.ui.info

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference
import androidx.core.view.WindowCompat

class TextInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the Scaffold's padding values keep the text
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val title = intent.getStringExtra("title") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        val isDarkMode = ThemePreference(this).isDarkMode

        setContent {
            KhelfyTheme(isDarkMode) {
                // A missing or empty content extra shows this placeholder, while an empty title
                // leaves the bar blank.
                val fallbackContent = content.ifEmpty { "No content available." }
                TextInfoScreen(title, fallbackContent) { finish() }
            }
        }
    }
}
