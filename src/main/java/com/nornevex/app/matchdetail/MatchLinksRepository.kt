package com.nornevex.app.matchdetail

import android.util.Log
import com.nornevex.app.security.Obfuscated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * Tracks a single watched match's status + stream list.
 *
 * Lifecycle:
 *   1. [startWatching] — kicks off a single coroutine that polls live.json
 *      for the given match at an adaptive interval until [stopWatching]
 *      is called.
 *   2. Each poll updates:
 *      - [streamsForWatched] — the list of streams for this match
 *      - [matchStatus]       — the match status from live.json
 */
class MatchLinksRepository(private val api: LiveJsonApi) {

    /**
     * SupervisorJob keeps the scope usable after a child fails, so later startWatching calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _streamsForWatched = MutableStateFlow<List<LinkEntity>>(emptyList())
    val streamsForWatched: StateFlow<List<LinkEntity>> = _streamsForWatched.asStateFlow()

    private val _matchStatus = MutableStateFlow("")
    val matchStatus: StateFlow<String> = _matchStatus.asStateFlow()

    private var watchedMatchId: Int = 0
    private var pollerJob: Job? = null

    /** Last-seen status from live.json. Drives the adaptive poll cadence. */
    @Volatile private var lastStatus: String = ""
    /** Unix millis the match is scheduled to start. 0 = unknown. */
    @Volatile private var startTimestampMs: Long = 0L

    /**
     * Pick the next poll delay based on what we know about the match.
     *
     *   • Live     → 30s
     *   • Ended    → 5min
     *   • Otherwise → depends on distance to start_ts:
     *                  > 2h           → 60s
     *                  30min .. 2h    → 30s
     *                  2min  .. 30min → 10s
     *                  < 2min         → 5s
     *                If start_ts is missing/past but status hasn't flipped
     *                yet, treat as very-near and poll every 5s.
     */
    private fun adaptiveDelayMs(): Long {
        if (lastStatus == "ended") return 300_000L
        if (lastStatus == "live")  return 30_000L

        val ts = startTimestampMs
        if (ts <= 0L) return 5_000L  // unknown start → assume imminent

        // Example: a start 45 minutes ahead gives a 30s delay.
        val diff = ts - System.currentTimeMillis()
        return when {
            diff <= 0L          -> 5_000L     // should have started
            diff < 2 * 60_000L  -> 5_000L     // 0  .. 2 min  → hot-poll
            diff < 30 * 60_000L -> 10_000L    // 2  .. 30 min
            diff < 2 * 3_600_000L -> 30_000L  // 30 min .. 2 h
            else                -> 60_000L    // > 2 h
        }
    }

    /**
     * Emitted by [foregroundRefresh]. Cancels the poller's current delay so it
     * fetches again right away.
     */
    private val wakeups = MutableSharedFlow<Unit>(
        replay = 4, extraBufferCapacity = 5,
    )

    /** Wakes the poller for an immediate refresh; no-op when nothing is watched. */
    fun foregroundRefresh() {
        // Zero means nothing is watched, so it cannot be used as a real match id.
        if (watchedMatchId == 0) return
        wakeups.tryEmit(Unit)
    }


    /** Returns immediately. Starts (or restarts) the single poller for [matchId]. */
    fun startWatching(matchId: Int) {
        // Only a same-id call with a live poller is a no-op; a same-id call whose poller has
        // finished restarts it without clearing state.
        if (watchedMatchId == matchId && pollerJob?.isActive == true) return

        // Clear stale UI immediately so the user never sees the previous
        // match's streams or the wrong poll indicator while we load.
        if (watchedMatchId != matchId) {
            _streamsForWatched.value = emptyList()
            _matchStatus.value = ""
            // Reset so the first delay for the new match is not computed from the previous match's
            // timing.
            startTimestampMs = 0L
            lastStatus = ""
        }
        watchedMatchId = matchId

        // Cancel before launching so at most one poller exists.
        pollerJob?.cancel()
        pollerJob = scope.launch {
            // First poll right away so a cold launch always loads streams.
            // After each poll, pick the next delay from lastStatus.
            while (true) {
                // Uses the captured matchId, not watchedMatchId, so each loop keeps polling the
                // match it was started for.
                refreshOnce(matchId)
                val delayMs = adaptiveDelayMs()
                Log.d(TAG, "next poll in ${delayMs / 1000}s (status=$lastStatus, start_ts=$startTimestampMs)")
                // Sleep OR wake up early on a foreground refresh.
                // withTimeoutOrNull returns null on timeout → normal cadence;
                // returns Unit on wake → immediate refresh.
                withTimeoutOrNull(delayMs) { wakeups.first() }
                // Drop consumed wake-ups so the next wait doesn't return at once.
                wakeups.resetReplayCache()
            }
        }
        Log.d(TAG, "startWatching matchId=$matchId (cleared stale state)")
    }

    fun stopWatching() {
        pollerJob?.cancel()
        pollerJob = null
        // Clear UI state immediately so user sees a clean slate when they
        // navigate away. Next startWatching call will repopulate.
        watchedMatchId = 0
        _streamsForWatched.value = emptyList()
        _matchStatus.value = ""
    }

    /** One-shot pull of live.json for [matchId]. Failures are logged, never thrown. */
    suspend fun refreshOnce(matchId: Int) {
        try {
            val data = api.fetchLive(CDN_URL)
            // Lists are searched in this order and the first id hit wins, so a match present in
            // several lists takes its status from the earliest one.
            val all   = (data.live + data.upcoming + data.ended + data.pinned)
            val match = all.firstOrNull { it.id == matchId }
            // Leaves the previous status, streams and poll cadence untouched.
            if (match == null) {
                Log.d(TAG, "match $matchId not found in live.json")
                return
            }
            _matchStatus.value  = match.status
            lastStatus          = match.status
            // The feed's start timestamp is in seconds; multiply to get millis, e.g. 1_700_000_000
            // becomes 1_700_000_000_000. A zero stays zero, which adaptiveDelayMs reads as
            // unknown.
            startTimestampMs    = match.startTimestamp * 1000L
            val streams = match.streams
                .filter { it.streamUrl.isNotBlank() }
                .sortedBy { it.position }
                .map { s ->
                    LinkEntity(
                        id = s.id,
                        title = s.title,
                        categoryId = 0,
                        url = s.streamUrl,
                        type = s.streamType,
                        position = s.position,
                        isLive = if (match.status == "live") 1 else 0,
                    )
                }
            _streamsForWatched.value = streams
            Log.d(TAG, "match $matchId: status=${match.status} streams=${streams.size}")
        } catch (e: Throwable) {
            // On failure the previous values stay published and the next delay uses the last known
            // status.
            Log.w(TAG, "refresh failed: ${e.message}", e)
        }
    }

    companion object {
        private const val TAG = "MatchLinksRepository"
        /** jsDelivr CDN URL of live.json in the active data repo. */
        private val CDN_URL get() = "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}/live.json"
    }
}
