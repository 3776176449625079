package com.nornevex.app.data.ads

import android.content.Context

/**
 * Tracks the last time the launch promo gate was completed so
 * it only re-fires after the configured interval.
 */
object PromoGateManager {

    private const val PREF = "promo_gate_pref"
    private const val KEY_LAST_TIME = "last_promo_time"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /** True when the promo gate should be shown for the given interval. */
    fun shouldShow(context: Context, intervalHours: Int): Boolean {
        // A zero or negative interval turns throttling off, so the gate shows every time.
        if (intervalHours <= 0) return true
        val last = prefs(context).getLong(KEY_LAST_TIME, 0L)
        val now = System.currentTimeMillis()
        // If nothing was ever marked, last is 0, so the first check passes. A 6-hour interval is
        // 21,600,000 ms.
        return now - last >= intervalHours * 60L * 60L * 1000L
    }

    /** Marks the gate as completed so it stays hidden until the interval elapses. */
    fun markShown(context: Context) {
        // commit() blocks until the time is written.
        prefs(context).edit().putLong(KEY_LAST_TIME, System.currentTimeMillis()).commit()
    }
}
