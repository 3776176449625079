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
 * Source of live match statistics, pulled from a JSON file on the
 * jsDelivr CDN and polled at a fixed interval.
 *
 * Entries are exposed via [statsFor], which matches on either team's
 * id so it can be called with whatever ids the current UI has handy.
 */
class MatchStatsRepository(
    private val api: MatchStatsApi,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pollerJob: Job? = null

    /** team id → stats entry; each entry is stored under both of its team ids. */
    private val _byFixture = MutableStateFlow<Map<Int, MatchStatsEntry>>(emptyMap())
    val byFixture: StateFlow<Map<Int, MatchStatsEntry>> = _byFixture.asStateFlow()

    /** Timestamp of the last update, as reported by the payload. */
    private val _lastUpdatedUtc = MutableStateFlow("")
    val lastUpdatedUtc: StateFlow<String> = _lastUpdatedUtc.asStateFlow()

    /**
     * Run an immediate fetch on the calling coroutine. Swallows
     * errors and logs at WARN so a single failed fetch doesn't take
     * down the screen.
     */
    suspend fun refreshOnce() {
        try {
            val payload = api.fetchStats(url = CDN_URL)
            // Index by both ids so [statsFor] can match on either side.
            val indexed = HashMap<Int, MatchStatsEntry>(payload.stats.size * 2)
            // Entries are stored under each team id, so a team in two entries keeps only the later
            // one. Ids of zero or below are never stored.
            for ((_, entry) in payload.stats) {
                if (entry.homeTeamId > 0) indexed[entry.homeTeamId] = entry
                if (entry.awayTeamId > 0) indexed[entry.awayTeamId] = entry
            }
            // The map is replaced in one assignment, so readers see either the old index or the
            // new one, never a partial one.
            _byFixture.value = indexed
            _lastUpdatedUtc.value = payload.updatedAtUtc
            Log.d(TAG, "refreshed ${payload.stats.size} live stats entries")
        } catch (e: Throwable) {
            Log.w(TAG, "stats refresh failed: ${e.message}", e)
        }
    }

    /**
     * Start polling. A second call while the poller is active is a
     * no-op.
     *
     * The first fetch fires immediately on the polling coroutine.
     */
    fun startWatching() {
        if (pollerJob?.isActive == true) return
        pollerJob = scope.launch {
            while (true) {
                refreshOnce()
                // The delay starts after the fetch ends, so fetches are 30 s plus fetch time
                // apart.
                delay(POLL_INTERVAL_MS)
            }
        }
        Log.d(TAG, "stats poller started")
    }

    /**
     * When both ids are set, returns the entry for [teamAExtId] only if
     * it also involves [teamBExtId]. Otherwise falls back to a
     * single-id lookup on either id.
     *
     * Returns `null` when no entry matches.
     */
    fun statsFor(teamAExtId: Int, teamBExtId: Int): MatchStatsEntry? {
        // With neither id set there is nothing to look up.
        if (teamAExtId <= 0 && teamBExtId <= 0) return null
        val map = _byFixture.value
        return when {
            // Example: an entry with home 10 and away 20 is returned for (10, 20) or (20, 10), but
            // not for (10, 30).
            teamAExtId > 0 && teamBExtId > 0 ->
                map[teamAExtId]?.takeIf {
                    it.homeTeamId == teamBExtId || it.awayTeamId == teamBExtId
                }
            else -> map[teamAExtId] ?: map[teamBExtId]
        }
    }

    companion object {
        private const val TAG = "MatchStatsRepository"

        /** 30 s polling interval. */
        private const val POLL_INTERVAL_MS = 30_000L

        /**
         * Computed on each access, so every fetch uses the current activeDataRepo value.
         */
        private val CDN_URL: String
            get() = "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}/stats.json"
    }
}
