package com.nornevex.app.data.ads

import android.content.Context

/**
 * Tracks how often the sign-in nudge has been dismissed and when it was
 * last shown, so it can be throttled.
 */
object SignInNudgeManager {

    private const val PREF = "signin_nudge_pref"
    private const val KEY_LAST = "last_shown"
    private const val KEY_DISMISSED = "dismiss_count"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /** Whether the nudge is currently eligible to be shown. */
    fun shouldShow(context: Context, intervalHours: Int, backoffAfter: Int, backoffHours: Int): Boolean {
        val p = prefs(context)
        val dismissed = p.getInt(KEY_DISMISSED, 0)
        // Once dismissals reach backoffAfter, backoffHours replaces intervalHours. A backoffAfter
        // of 0 or less turns backoff off. For example, with backoffAfter 3, the third dismissal
        // switches the interval.
        val interval = if (backoffAfter > 0 && dismissed >= backoffAfter) backoffHours else intervalHours
        // If the chosen interval is not positive, there is no throttling.
        if (interval <= 0) return true
        val last = p.getLong(KEY_LAST, 0L)
        return System.currentTimeMillis() - last >= interval.toLong() * 60L * 60L * 1000L
    }

    fun markShown(context: Context) {
        prefs(context).edit().putLong(KEY_LAST, System.currentTimeMillis()).apply()
    }

    fun markDismissed(context: Context) {
        val p = prefs(context)
        p.edit().putInt(KEY_DISMISSED, p.getInt(KEY_DISMISSED, 0) + 1).apply()
    }

    /** Resets the dismiss counter once the user signs in. */
    fun resetOnSignIn(context: Context) {
        // Only the counter is reset. The last-shown time is kept, so the normal interval still
        // runs from it.
        prefs(context).edit().putInt(KEY_DISMISSED, 0).apply()
    }
}
