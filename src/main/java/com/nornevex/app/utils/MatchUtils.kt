/*
 * Classifies a match against a clock in seconds: it is live from start through end inclusive, and
 * pre-live when start lies 0 to 1800 seconds ahead.
 */
package com.nornevex.app.utils

import com.nornevex.app.data.model.MatchItem

object MatchUtils {
    private const val PRE_LIVE_WINDOW = 30 * 60   // 30 minutes

    fun isLive(match: MatchItem, currentTimeSec: Long): Boolean {
        val start = match.start_timestamp
        val end   = match.end_timestamp
        return currentTimeSec in start..end
    }

    fun isPreLive(match: MatchItem, currentTimeSec: Long): Boolean {
        val start = match.start_timestamp
        // With start 1000 and now 1000, diff is 0, so the match counts as both pre-live and live.
        val diff  = start - currentTimeSec
        return diff in 0..PRE_LIVE_WINDOW
    }
}
