package com.nornevex.app.matchdetail

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// ─────────────────────────────────────────────────────────────────────────────
//  Pre-Match Repository
//
//  Owns the freshest snapshot of match preview data (lineups, score).
//  It exposes:
//
//    * `payload`      - StateFlow<PreMatchPayload?>  current data (null until first fetch)
//    * `loading`      - StateFlow<Boolean>           a fetch is in flight
//    * `lastFetchMs`  - StateFlow<Long>              time of the last successful fetch
//    * `loadFor(matchId)` / `refresh()` / `clear()`
//
//  Two ways the data flows in:
//
//    1. `loadFor(matchId)` — fetches once per new match id and sets payload.
//
//    2. `startLivePoll(matchId)` — fetches, then re-fetches every 30s and
//       stops on its own as soon as `score.isFinal` is true.
//
//  Polling cadence is [LIVE_POLL_MS].
// ─────────────────────────────────────────────────────────────────────────────

class PreMatchRepository(private val api: PreMatchApi) {

    /**
     * SupervisorJob keeps one failed fetch coroutine from cancelling the scope and the live poll
     * with it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _payload = MutableStateFlow<PreMatchPayload?>(null)
    val payload: StateFlow<PreMatchPayload?> = _payload.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _lastFetchMs = MutableStateFlow(0L)
    val lastFetchMs: StateFlow<Long> = _lastFetchMs.asStateFlow()

    private var livePollJob: Job? = null
    @Volatile private var lastMatchId = 0
    private var inFlight = 0

    // One-shot fetch, fired only when the match id changes. Failures are
    // logged and leave the current payload untouched.
    fun loadFor(matchId: Int) {
        // Zero means "no match", and a repeated id returns early, so repeated calls with one id
        // fetch once.
        if (matchId == 0 || matchId == lastMatchId) return
        livePollJob?.cancel()
        livePollJob = null
        lastMatchId = matchId
        fetchNow(matchId)
    }

    fun refresh() {
        if (lastMatchId == 0) return
        fetchNow(lastMatchId)
    }

    private fun fetchNow(matchId: Int) {
        scope.launch {
            fetchOnceAndAwait(matchId)
        }
    }

    private suspend fun fetchOnceAndAwait(matchId: Int) {
        synchronized(this) {
            inFlight++
            _loading.value = true
        }
        val result = runCatching { api.fetch(matchId) }
        result.onSuccess { data ->
            if (matchId != lastMatchId) return@onSuccess
            _payload.value = data
            _lastFetchMs.value = System.currentTimeMillis()
            Log.d(TAG, "loaded match=$matchId " +
                "· lineups=${data.lineups?.size ?: 0} " +
                "· score=${data.score?.statusShort} " +
                "· isFinal=${data.score?.isFinal}")
        }
        result.onFailure { error ->
            Log.w(TAG, "fetch failed for match $matchId: ${error.message}")
        }
        // Reset after both success and failure.
        synchronized(this) {
            inFlight--
            _loading.value = inFlight > 0
        }
    }

    // ── Live poll ────────────────────────────────────────────────
    // Starts a 30s loop. Auto-stops the moment score.isFinal is true. Safe
    // to call repeatedly — an active loop for the same match is kept,
    // otherwise any existing loop is replaced.
    fun startLivePoll(matchId: Int) {
        if (matchId == 0) return
        // A running loop is kept only when it is still active and lastMatchId equals this id;
        // loadFor with another id changes lastMatchId, so the loop is then replaced.
        if (livePollJob?.isActive == true && matchId == lastMatchId) return
        livePollJob?.cancel()
        // Recorded so refresh() targets the polled match and loadFor with the same id becomes a
        // no-op.
        lastMatchId = matchId
        livePollJob = scope.launch {
            fetchOnceAndAwait(matchId)
            while (true) {
                // Checked after every fetch attempt; a failed fetch leaves payload unchanged, so
                // the loop keeps retrying every LIVE_POLL_MS until a final score arrives or the
                // job is cancelled.
                if (_payload.value?.score?.isFinal == true) {
                    Log.d(TAG, "match $matchId is final — stopping live poll")
                    return@launch
                }
                // Cancellation from stopLivePoll or clear ends the loop here.
                delay(LIVE_POLL_MS)
                fetchOnceAndAwait(matchId)
            }
        }
        Log.d(TAG, "live-poll started for match $matchId")
    }

    fun stopLivePoll() {
        livePollJob?.cancel()
        livePollJob = null
    }

    fun clear() {
        livePollJob?.cancel()
        livePollJob = null
        // Resetting to 0 lets a later loadFor with the same id fetch again.
        lastMatchId = 0
        _payload.value = null
        _lastFetchMs.value = 0L
    }

    companion object {
        private const val TAG = "PreMatchRepository"
        private const val LIVE_POLL_MS = 30_000L
    }
}
