package com.nornevex.app.matchdetail

import android.util.Log
import com.nornevex.app.network.ApiConfig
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
 * Polls cricket_match_detail.php every [POLL_INTERVAL_MS] while a match is being
 * tracked. Each tick replaces [detail] with the latest payload and stamps
 * [lastUpdatedMs].
 *
 * Cancels the previous poller on each new fixture so only one loop runs at a
 * time.
 *
 * The underlying [MutableStateFlow]s are private; the public surface is the
 * read-only [detail] and [lastUpdatedMs] StateFlows.
 */
class CricketDetailRepository(private val api: CricketDetailApi) {

    companion object {
        private const val TAG = "CricketDetailRepo"
        private const val POLL_INTERVAL_MS = 8_000L
        // Base URL without a trailing slash, followed by the endpoint path.
        private val BASE_URL: String
            get() = ApiConfig.baseUrl().trimEnd('/') + "/api/cricket_match_detail.php"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pollerJob: Job? = null
    private var activeFixtureId: String? = null

    private val _detail = MutableStateFlow<CricketDetailPayload?>(null)
    val detail: StateFlow<CricketDetailPayload?> = _detail.asStateFlow()

    private val _lastUpdatedMs = MutableStateFlow(0L)
    val lastUpdatedMs: StateFlow<Long> = _lastUpdatedMs.asStateFlow()

    /**
     * Begin tracking [fixtureId]. Idempotent — re-calling with the same id is a
     * no-op, so no extra poll loops are started.
     *
     * Switching to a new fixture cancels the prior poller job, clears the cached
     * payload, and starts a fresh loop unless the new id is null or blank.
     */
    fun setFixture(fixtureId: String?) {
        // Also true for null after null, so an initial null call starts nothing.
        if (fixtureId == activeFixtureId) return
        activeFixtureId = fixtureId
        // Stop the old loop first so it no longer ticks for the previous fixture.
        pollerJob?.cancel()
        // lastUpdatedMs is not reset, so it keeps the previous fixture's time until the first
        // successful fetch.
        _detail.value = null
        // The blank id is still recorded in activeFixtureId, so repeating it stays a no-op.
        if (fixtureId.isNullOrBlank()) return
        pollerJob = scope.launch {
            while (true) {
                // The first fetch runs immediately, and each wait starts when a fetch ends. Ticks
                // are fetch time plus 8 s apart.
                refreshOnce(fixtureId)
                delay(POLL_INTERVAL_MS)
            }
        }
        Log.d(TAG, "detail poller started for fixture=$fixtureId")
    }

    private suspend fun refreshOnce(fixtureId: String) {
        val tag = "$BASE_URL?fixture_id=$fixtureId"
        // A failed fetch keeps the last payload and timestamp and is only logged.
        runCatching { api.fetch(tag) }
            .onSuccess { payload ->
                _detail.value = payload
                _lastUpdatedMs.value = System.currentTimeMillis()
                Log.d(
                    TAG,
                    "detail refreshed: balls=${payload.recentBalls.size} " +
                        "batting=${payload.batting.size} bowling=${payload.bowling.size}"
                )
            }
            .onFailure { e ->
                Log.w(TAG, "detail fetch failed: ${e.message}")
            }
    }
}
