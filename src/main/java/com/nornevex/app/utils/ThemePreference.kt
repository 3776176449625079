package com.nornevex.app.utils

import android.content.Context

/** The user's light/dark choice, kept across starts. Dark until the user switches. */
class ThemePreference(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("theme_pref", Context.MODE_PRIVATE)

    var isDarkMode: Boolean
        get() = prefs.getBoolean(KEY_DARK_MODE, true)
        set(value) {
            prefs.edit().putBoolean(KEY_DARK_MODE, value).apply()
        }

    private companion object {
        const val KEY_DARK_MODE = "dark_mode"
    }
}
