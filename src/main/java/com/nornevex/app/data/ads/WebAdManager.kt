/*
 * Caps how many web ads may show within a time window whose length comes from remote config,
 * keeping the window start and the count in shared preferences so the cap carries across app
 * restarts. Each call that returns true uses up one slot in the current window.
 */
package com.nornevex.app.data.ads

import android.content.Context

import com.nornevex.app.data.remote.FirebaseManager

object WebAdManager {

    private const val PREF = "ads_pref"
    private const val KEY_TIME = "window_start_time"
    private const val KEY_COUNT = "hourly_count"

    fun shouldShowAd(context: Context, frequency: Int): Boolean {
        val p = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

        val intervalValue = FirebaseManager.webAdsIntervalTime()
        val intervalUnit = FirebaseManager.webAdsIntervalUnit()

        // An interval of zero turns the cap off entirely, and nothing is counted.
        if (intervalValue == 0) return true

        // A frequency below 1 is raised to 1, so each window allows at least one ad.
        val safeFrequency = if (frequency < 1) 1 else frequency

        val now = System.currentTimeMillis()
        var windowStart = p.getLong(KEY_TIME, 0)
        var count = p.getInt(KEY_COUNT, 0)

        // Any unit other than "minutes" is read as hours; for example, 2 hours gives a window of
        // 7,200,000 ms.
        val windowDurationMs = if (intervalUnit == "minutes")
            intervalValue * 60L * 1000L
        else
            intervalValue * 60L * 60L * 1000L

        // A stored start of 0 means no window has been recorded yet, so one is opened now.
        if (windowStart == 0L) {
            windowStart = now
            count = 0
            p.edit()
                .putLong(KEY_TIME, windowStart)
                .putInt(KEY_COUNT, 0)
                .apply()
        }

        // Check if interval window has passed -> start a new window with a reset count
        if (now - windowStart > windowDurationMs) {
            windowStart = now
            count = 0
            p.edit()
                .putLong(KEY_TIME, windowStart)
                .putInt(KEY_COUNT, 0)
                .apply()
        }

        // With a frequency of 3, the first three calls in a window return true and the fourth
        // returns false until the window expires.
        if (count < safeFrequency) {
            count += 1
            p.edit().putInt(KEY_COUNT, count).apply()
            return true
        }

        return false
    }
}
