package com.nornevex.app.matchdetail

import android.util.Log
import com.nornevex.app.network.ApiConfig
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

class LiveScoreRepository(
    private val api: LiveScoreApi
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or the poller.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _byTeam = MutableStateFlow<Map<Int, LiveScore>>(emptyMap())
    val byTeam: StateFlow<Map<Int, LiveScore>> = _byTeam.asStateFlow()

    private val _lastUpdatedUtc = MutableStateFlow<String>("")
    val lastUpdatedUtc: StateFlow<String> = _lastUpdatedUtc.asStateFlow()

    /**
     * Does a single network refresh without disrupting the existing poller.
     */
    fun foregroundRefresh() {
        scope.launch { refreshOnce() }
    }

    /**
     * On success the whole map is replaced; if both sources fail, the last good map and timestamp
     * stay.
     */
    suspend fun refreshOnce() {
        // Try the VPS endpoint first, fall back to the CDN copy.
        val payload: ScoresPayload? = runCatching { api.fetchScores(VPS_DIRECT_URL) }
            .recoverCatching { api.fetchScores(CDN_URL) }
            .getOrNull()
        if (payload == null) {
            Log.w(TAG, "Both VPS + CDN failed")
            return
        }

        // Capacity is twice the match count because each match can add two keys.
        val map = HashMap<Int, LiveScore>(payload.matches.size * 2)
        for (m in payload.matches) {
            val ls = LiveScore(
                fixtureId = m.fixtureId,
                homeApiId = m.teams.home.id,
                awayApiId = m.teams.away.id,
                homeGoals = m.goals.home,
                awayGoals = m.goals.away,
                statusShort = m.status.short,
                elapsed = m.status.elapsed,
                events = m.events
            )
            // Map by BOTH home and away team id so lookup is order-agnostic.
            if (m.teams.home.id > 0) map[m.teams.home.id] = ls
            // Ids at or below zero are never keys. A team in two matches keeps the later one.
            if (m.teams.away.id > 0) map[m.teams.away.id] = ls
        }
        // A new map is published in one assignment, so readers never see a partial refresh.
        _byTeam.value = map
        _lastUpdatedUtc.value = payload.updatedAtUtc
        Log.d(TAG, "Refreshed ${payload.matches.size} live scores (source=${if (payload.matches.isNotEmpty()) "VPS/CDN" else "empty"})")
    }

    /**
     * Returns the match-specific LiveScore that pairs these two teams, or null.
     * Because we indexed by both teams, we check equality on the pair to avoid
     * showing one team's score against the other team's opponent.
     */
    fun scoreFor(teamAExtId: Int, teamBExtId: Int): LiveScore? {
        if (teamAExtId <= 0 && teamBExtId <= 0) return null
        val map = _byTeam.value
        // Prefer exact pair match (A home & B away, or B home & A away)
        if (teamAExtId > 0 && teamBExtId > 0) {
            // With both ids known, A's entry is tried first, then B's; each counts only if the
            // other team is its opponent.
            val direct = map[teamAExtId]
            if (direct != null && (direct.homeApiId == teamBExtId || direct.awayApiId == teamBExtId)) {
                return direct
            }
            val reverse = map[teamBExtId]
            if (reverse != null && (reverse.homeApiId == teamAExtId || reverse.awayApiId == teamAExtId)) {
                return reverse
            }
            return null
        }
        // If only one side known, return the first hit.
        return map[teamAExtId] ?: map[teamBExtId]
    }

    private var pollerJob: Job? = null
    private var watcherCount = 0

    fun startWatching() {
        // Counted on every call, even when the poller is already active.
        watcherCount++
        if (pollerJob?.isActive == true) return
        pollerJob = scope.launch {
            while (true) {
                refreshOnce()
                // The wait starts after each refresh ends, so the period is refresh time plus 15
                // s.
                delay(POLL_INTERVAL_MS)
            }
        }
        Log.d(TAG, "Polling started (watchers=$watcherCount)")
    }

    fun stopWatching() {
        // Floors at zero so extra stop calls can't make the count negative.
        watcherCount = (watcherCount - 1).coerceAtLeast(0)
        // The poller stops once no watchers remain.
        if (watcherCount == 0) {
            pollerJob?.cancel()
            pollerJob = null
        }
    }

    companion object {
        private const val TAG = "LiveScoreRepository"
        /** Delay between polls while watching. */
        private const val POLL_INTERVAL_MS = 15_000L

        /** Fallback URL: scores.json served through jsDelivr. */
        private val CDN_URL: String
            get() = "https://cdn.jsdelivr.net/gh/" +
                Obfuscated.activeDataRepo +
                "/scores.json"

        /** Primary URL: direct VPS endpoint. */
        private val VPS_DIRECT_URL: String
            get() = ApiConfig.baseUrl().trimEnd('/') +
                "/api/scores_realtime.php"

    }
}
