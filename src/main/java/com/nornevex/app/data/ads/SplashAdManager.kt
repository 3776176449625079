package com.nornevex.app.data.ads

import android.content.Context

object SplashAdManager {

    private const val PREF = "support_gate_pref"
    private const val KEY_LAST_TIME = "last_support_time"
    private const val KEY_COMPLETED = "support_completed"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /** Returns true only if the gate was started but NOT completed. */
    fun isInProgress(context: Context): Boolean {
        // The default of true means a gate that was never started counts as completed.
        return !prefs(context).getBoolean(KEY_COMPLETED, true)
    }

    fun shouldShow(context: Context, intervalValue: Int, unit: String = "hours"): Boolean {
        val p = prefs(context)
        // If previous session was not completed, always show again
        if (!p.getBoolean(KEY_COMPLETED, true)) return true
        // Only exactly zero turns throttling off here. Negative values fall through to the time
        // check.
        if (intervalValue == 0) return true
        val last = p.getLong(KEY_LAST_TIME, 0L)
        val now = System.currentTimeMillis()
        // Any unit other than "minutes" is read as hours. For example, 2 hours is 7,200,000 ms.
        val intervalMs = when (unit) {
            "minutes" -> intervalValue * 60L * 1000L
            else      -> intervalValue * 60L * 60L * 1000L
        }
        return now - last >= intervalMs
    }

    fun markStarted(context: Context) {
        // Only the flag is written and the last time is kept. Until markCompleted runs, shouldShow
        // returns true whatever the interval.
        prefs(context).edit()
            .putBoolean(KEY_COMPLETED, false)
            .commit()
    }

    /**
     * Marks the gate as properly completed.
     * commit() is used (not apply()) so the write is synchronous.
     */
    fun markCompleted(context: Context) {
        prefs(context).edit()
            .putLong(KEY_LAST_TIME, System.currentTimeMillis())
            .putBoolean(KEY_COMPLETED, true)
            .commit()
    }
}
