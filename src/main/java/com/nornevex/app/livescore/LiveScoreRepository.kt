package com.nornevex.app.livescore

import android.util.Log
import com.nornevex.app.auth.ActivityProvider
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.Obfuscated
import com.nornevex.app.ui.component.ConnectivityStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Live score cache. Polls `scores.json` every [POLL_INTERVAL_MS] and
 * exposes:
 *
 *  - [byTeam]      — Map<apiFootballTeamId, LiveScore> for
 *                    fixture-to-team lookup.
 *  - [byFixture]   — Map<fixtureId,         LiveScore> for lookups
 *                    that don't go through the team-id indirection.
 *  - [lastUpdatedUtc] — timestamp of the latest snapshot.
 *
 * Polling is **lifecycle-aware**: the internal coroutine sees two
 * inputs — how many screens want scores (`watchers`) and whether the
 * Activity is foregrounded ([ActivityProvider.foreground]).
 * It polls only while BOTH are true, cancelling the delay loop the
 * instant either flips false. It also adds exponential
 * backoff on failure — the tick interval doubles up to
 * [MAX_BACKOFF_MS].
 *
 * Always uses the VPS direct endpoint (`/api/scores_realtime.php`)
 * first. CDN is kept only as a fallback if the VPS endpoint itself fails.
 */
class LiveScoreRepository(private val api: LiveScoreApi) {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope and the polling
     * collector with it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _byTeam = MutableStateFlow<Map<Int, LiveScore>>(emptyMap())
    val byTeam: StateFlow<Map<Int, LiveScore>> = _byTeam.asStateFlow()

    private val _byFixture = MutableStateFlow<Map<Long, LiveScore>>(emptyMap())
    val byFixture: StateFlow<Map<Long, LiveScore>> = _byFixture.asStateFlow()

    /**
     * Stays empty until the first successful refresh, so callers should treat an empty string as
     * "no snapshot yet".
     */
    private val _lastUpdatedUtc = MutableStateFlow("")
    val lastUpdatedUtc: StateFlow<String> = _lastUpdatedUtc.asStateFlow()

    /** Counter of how many screens currently want score refreshes.
     *  [startWatching] / [stopWatching] mutate it. */
    private val watchers = MutableStateFlow(0)

    init {
        scope.launch {
            val fg = ActivityProvider.foreground
            // Only poll when some screen wants fresh scores
            // AND the app is visibly on screen. When EITHER
            // flips false the combine emits false and
            // collectLatest cancels the running polling loop.
            combine(watchers, fg) { wantsData, isFg -> wantsData > 0 && isFg }
                .distinctUntilChanged()
                .collectLatest { active ->
                    if (!active) return@collectLatest
                    // Declared inside collectLatest, so every resume of polling restarts at the
                    // base interval, not at the last backoff.
                    var backoffMs = POLL_INTERVAL_MS
                    while (true) {
                        val ok = runCatching { refreshOnce() }.getOrElse { e ->
                            if (e is CancellationException) throw e
                            Log.w(TAG, "poll iteration failed", e)
                            false
                        }
                        // On repeated failures the interval goes 15 s, 30 s, 60 s, 120 s, then
                        // stays at 120 s; one success drops it back to 15 s.
                        backoffMs = if (ok) POLL_INTERVAL_MS
                        else (backoffMs * 2).coerceAtMost(MAX_BACKOFF_MS)
                        // Drive the global offline/online status from
                        // the same poll outcome. On failure, surface
                        // the next backoff in seconds.
                        if (ok) ConnectivityStatus.reportSuccess()
                        else    ConnectivityStatus.reportFailure((backoffMs / 1000).toInt())
                        // Add ±20 % jitter so devices that were started
                        // at the same time don't all poll on the
                        // same millisecond.
                        val jitter = Random.nextLong(-backoffMs / 5, backoffMs / 5 + 1)
                        // With a 15 s interval the jitter falls in [-3000, 3000] ms, so the sleep
                        // is 12–18 s; the 1 s floor keeps it from reaching zero or going negative.
                        val sleep = (backoffMs + jitter).coerceAtLeast(1_000L)
                        // Cancellable delay: `collectLatest` cancels
                        // the suspend block if the active flag
                        // flips before the delay completes.
                        delay(sleep)
                    }
                }
        }
    }

    /** Bumps the watcher count; the polling combine
     *  picks up the new value. */
    fun startWatching() {
        watchers.value = watchers.value + 1
    }

    /** Symmetric to [startWatching]. Floor at zero so an
     *  unbalanced stop can't send the counter negative. */
    fun stopWatching() {
        val v = watchers.value - 1
        watchers.value = if (v < 0) 0 else v
    }

    /**
     * Fetch a fresh snapshot. Hits the VPS direct endpoint
     * (`/api/scores_realtime.php`); CDN is a fallback.
     *
     * Returns `true` on success (whether live matches exist or
     * not — that's a valid "no games right now" state), `false`
     * on a fetch / parse failure. The poll loop uses this signal
     * to decide whether to reset or grow its backoff delay.
     */
    suspend fun refreshOnce(): Boolean {
        // If the VPS fetch throws, the CDN is tried once; if that also throws, the result is null
        // and this returns false.
        val payload = runCatching { api.fetchScores(vpsDirectUrl()) }.getOrElse { e ->
            if (e is CancellationException) throw e
            runCatching { api.fetchScores(CDN_URL) }.getOrElse { e2 -> if (e2 is CancellationException) throw e2 else null }
        } ?: return false

        return runCatching {
            // Sized for two team entries per match.
            val byTeam = HashMap<Int, LiveScore>(payload.matches.size * 2)
            val byFixture = HashMap<Long, LiveScore>(payload.matches.size)
            for (m in payload.matches) {
                val s = LiveScore(
                    fixtureId    = m.fixtureId,
                    homeApiId    = m.teams.home.id,
                    awayApiId    = m.teams.away.id,
                    homeApiName  = m.teams.home.name,
                    awayApiName  = m.teams.away.name,
                    homeGoals    = m.goals.home,
                    awayGoals    = m.goals.away,
                    statusShort  = m.status.short,
                    elapsed      = m.status.elapsed,
                    extra        = m.status.extra,
                )
                // A team id that appears in several matches keeps the last one in payload order.
                // Ids of zero or below are never indexed.
                if (m.teams.home.id > 0) byTeam[m.teams.home.id] = s
                if (m.teams.away.id > 0) byTeam[m.teams.away.id] = s
                if (m.fixtureId > 0)     byFixture[m.fixtureId]   = s
            }
            // The three flows are set one after another, so a collector may briefly see the new
            // byTeam next to the old byFixture.
            _byTeam.value      = byTeam
            _byFixture.value   = byFixture
            _lastUpdatedUtc.value = payload.updatedAtUtc
            true
        }.getOrElse { e ->
            Log.w(TAG, "Score refresh failed: ${e.message}", e)
            false
        }
    }

    /**
     * Fast lookup helper for callers that have just two team IDs
     * and want the matching live score in O(1). Returns `null`
     * when neither team is in a live fixture.
     *
     * Looks up by either team. The cross-check prefers a fixture
     * in which both teams appear.
     */
    fun scoreFor(teamAExtId: Int, teamBExtId: Int): LiveScore? {
        // Non-positive ids are never keys in byTeam, so they cannot match anything.
        if (teamAExtId <= 0 && teamBExtId <= 0) return null
        val snap = _byTeam.value
        if (teamAExtId > 0 && teamBExtId > 0) {
            val sa = snap[teamAExtId]
            // A score is only a "pair" match if the other id is the home or away side of that same
            // fixture.
            if (sa != null && (sa.homeApiId == teamBExtId || sa.awayApiId == teamBExtId)) return sa
            val sb = snap[teamBExtId]
            if (sb != null && (sb.homeApiId == teamAExtId || sb.awayApiId == teamAExtId)) return sb
            // Fall through — we have at least one team, just not
            // paired correctly. Prefer team A's snapshot if any.
            return sa ?: sb
        }
        // Only one id is positive here; looking up the other always misses, so this returns that
        // single team's score.
        return snap[teamAExtId] ?: snap[teamBExtId]
    }

    companion object {
        private const val TAG = "LiveScoreRepository"

        /** Baseline poll interval while the app is visible
         *  and a screen is watching. On failure the interval
         *  doubles up to [MAX_BACKOFF_MS] then resets on the
         *  first success. */
        private const val POLL_INTERVAL_MS = 15_000L

        /** Maximum sleep between retries during a sustained
         *  outage. */
        private const val MAX_BACKOFF_MS = 120_000L

        /**
         * CDN endpoint — used ONLY as a fallback when the VPS
         * direct endpoint errors out.
         */
        private val CDN_URL: String
            get() {
                val base = "https://cdn.jsdelivr.net/gh/"
                val repo = Obfuscated.activeDataRepo
                return "$base$repo@main/scores.json"
            }

        /**
         * VPS direct endpoint.
         */
        private fun vpsDirectUrl(): String {
            // Trimming the trailing slash avoids a double slash before /api.
            val base = ApiConfig.baseUrl().trimEnd('/')
            return "$base/api/scores_realtime.php"
        }
    }
}
