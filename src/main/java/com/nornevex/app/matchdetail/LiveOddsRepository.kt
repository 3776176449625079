/*
 * Fetches the live odds payload, indexes each entry under both its home and away team ids, and
 * publishes the map as a StateFlow. One poller refreshes at once, then every 60 seconds; a failed
 * fetch is logged and the previous map stays.
 */
package com.nornevex.app.matchdetail

import android.util.Log

import com.nornevex.app.security.Obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Polls the live odds JSON every 60s via the jsDelivr CDN.
 */
class LiveOddsRepository(
    private val api: LiveOddsApi,
) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Indexed by teamId, since each entry carries home + away team ids.
    private val _byFixture = MutableStateFlow<Map<Int, LiveOddsEntry>>(emptyMap())
    val byFixture: StateFlow<Map<Int, LiveOddsEntry>> = _byFixture.asStateFlow()

    private var pollerJob: Job? = null

    suspend fun refreshOnce() {
        runCatching {
            val payload = api.fetch(CDN_URL)
            // Key by teamId so a fixture can be looked up via either participant.
            val map = HashMap<Int, LiveOddsEntry>(payload.odds.size * 2)
            for (e in payload.odds.values) {
                // Ids of zero or below are skipped; if two entries share a team id, the one
                // iterated later overwrites the earlier.
                if (e.homeTeamId > 0) map[e.homeTeamId] = e
                if (e.awayTeamId > 0) map[e.awayTeamId] = e
            }
            _byFixture.value = map
            Log.d(TAG, "refreshed ${payload.odds.size} live odds entries")
        }.onFailure { Log.w(TAG, "live odds refresh failed: ${it.message}") }
    }

    fun startWatching() {
        // A running poller makes this a no-op; a null or finished job lets a new one start.
        if (pollerJob?.isActive == true) return
        pollerJob = scope.launch {
            refreshOnce()
            while (true) {
                delay(60_000)
                refreshOnce()
            }
        }
        Log.d(TAG, "live odds poller started")
    }

    companion object {
        private const val TAG = "LiveOddsRepository"

        private val CDN_URL: String
            get() = "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}/live_odds.json"
    }
}
