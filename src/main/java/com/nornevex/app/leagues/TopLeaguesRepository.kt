package com.nornevex.app.leagues

import android.util.Log
import com.nornevex.app.network.ApiConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the latest top_leagues payload in memory. The fetch runs in a
 * fire-and-forget coroutine wrapped inside runCatching so a failed fetch
 * keeps the previous value instead of bubbling up the stack.
 *
 * A cached payload is only re-fetched when its updated_at_utc doesn't
 * start with today's UTC date, or when a reload is forced.
 */
class TopLeaguesRepository(
    private val api: TopLeaguesApi,
) {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _payload = MutableStateFlow<TopLeaguesPayload?>(null)
    val payload: StateFlow<TopLeaguesPayload?> = _payload.asStateFlow()

    private fun isFromToday(): Boolean {
        // Only the first ten characters (the yyyy-MM-dd part) are compared. With no payload yet
        // this returns false, so the first load always fetches.
        val utcDate = _payload.value?.updatedAtUtc?.take(10) ?: return false
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // Formatting in UTC matches the server's UTC stamp whatever the device's time zone.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())
        return utcDate == today
    }

    fun load(force: Boolean = false) {
        if (!force && isFromToday()) return
        scope.launch {
            runCatching { api.fetch(topLeaguesUrl()) }
                .onSuccess {
                    _payload.value = it
                    Log.d(TAG, "loaded ${it.leagues.size} top leagues")
                }
                .onFailure { Log.w(TAG, "load failed: ${it.message}", it) }
        }
    }

    companion object {
        private const val TAG = "TopLeaguesRepository"

        private fun topLeaguesUrl(): String {
            // Trimming the trailing slash avoids a double slash before /api.
            val base = ApiConfig.baseUrl().trimEnd('/')
            return "$base/api/top_leagues.php"
        }
    }
}
