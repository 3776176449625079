package com.nornevex.app.cricket

import android.util.Log
import com.nornevex.app.auth.ActivityProvider
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.Obfuscated
import com.nornevex.app.ui.component.ConnectivityStatus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random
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

/**
 * Live cricket score state holder.
 *
 * Polls the scores feed every [POLL_INTERVAL_MS] ONLY when:
 *   - at least one consumer is watching ([watchers] > 0)
 *   - the app is in the foreground ([ActivityProvider.foreground])
 *
 * On any failure, exponentially backs off (15s → 30s → 60s → 120s, then caps),
 * with jitter applied to each delay. State is exposed as three StateFlows: a
 * team-name → match index, a fixture-id → match index, and the updated-at
 * timestamp.
 */
class CricketScoreRepository(private val api: CricketScoreApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _byTeamName = MutableStateFlow<Map<String, CricketMatch>>(emptyMap())
    val byTeamName: StateFlow<Map<String, CricketMatch>> = _byTeamName.asStateFlow()

    private val _byFixtureId = MutableStateFlow<Map<String, CricketMatch>>(emptyMap())
    val byFixtureId: StateFlow<Map<String, CricketMatch>> = _byFixtureId.asStateFlow()

    private val _lastUpdatedUtc = MutableStateFlow<String>("")
    val lastUpdatedUtc: StateFlow<String> = _lastUpdatedUtc.asStateFlow()

    private val watchers = MutableStateFlow(0)

    init {
        scope.launch {
            // distinctUntilChanged keeps a watcher count going from 1 to 2 from restarting the
            // loop. collectLatest cancels the running loop when the app leaves the foreground or
            // the last watcher stops, and the loop polls again at once on reactivation.
            combine(watchers, ActivityProvider.foreground) { w, fg -> w > 0 && fg }
                .distinctUntilChanged()
                .collectLatest { active ->
                    if (!active) return@collectLatest
                    // Any success resets the delay to 15s. Each failure doubles it, so four
                    // failures in a row give 30s, 60s, 120s, 120s.
                    var backoffMs = POLL_INTERVAL_MS
                    while (true) {
                        val ok = runCatching { refreshOnce() }
                            .onFailure {
                                if (it is CancellationException) throw it
                                Log.w(TAG, "poll iteration failed", it)
                            }
                            .getOrDefault(false)
                        // Backoff drives both the retry delay and the value
                        // reported to ConnectivityStatus.
                        backoffMs = if (ok) POLL_INTERVAL_MS else min(backoffMs * 2, MAX_BACKOFF_MS)
                        // Report health to ConnectivityStatus.
                        if (ok) ConnectivityStatus.reportSuccess()
                        else ConnectivityStatus.reportFailure((backoffMs / 1000).toInt())
                        // ±20% jitter.
                        val jitter = Random.nextLong(-backoffMs / 5, backoffMs / 5 + 1)
                        // At 15s the jitter runs from -3000 to +3000 ms inclusive. The 1s floor
                        // keeps any delay from being zero or negative.
                        val delayMs = (backoffMs + jitter).coerceAtLeast(1000)
                        delay(delayMs)
                    }
                }
        }
    }

    fun startWatching() { watchers.value = (watchers.value + 1) }
    /**
     * The floor at zero keeps an unmatched stop from leaving the count negative.
     */
    fun stopWatching() { watchers.value = (watchers.value - 1).coerceAtLeast(0) }

    /**
     * Returns the most-applicable match for a pair of team names plus an
     * optional start-time hint.
     *
     * Resolution order:
     *   1. Both teams present in the same match (case-insensitive exact match
     *      against either the long `name` or the short `shortname`). If
     *      [aroundMs] > 0, the match's `dateStart` must be within ±
     *      [MATCH_WINDOW_MS] of it, and the closest such match wins.
     *   2. Team A alone, then team B alone (only when [aroundMs] is 0).
     *   3. null.
     */
    fun scoreForTeams(teamAName: String, teamBName: String, aroundMs: Long = 0L): CricketMatch? {
        val a = normalise(teamAName)
        val b = normalise(teamBName)
        if (a.isNotBlank() && b.isNotBlank()) {
            val candidates = _byFixtureId.value.values.filter { m -> matchInvolves(m, a) && matchInvolves(m, b) }
            if (aroundMs > 0) {
                return candidates
                    .mapNotNull { m ->
                        val ms = parseStartMs(m.dateStart)
                        // A match with an unparseable or short dateStart is dropped from
                        // time-based selection.
                        if (ms <= 0) null else m to abs(ms - aroundMs)
                    }
                    .filter { (_, dist) -> dist <= MATCH_WINDOW_MS }
                    .minByOrNull { (_, dist) -> dist }
                    ?.first
            }
            candidates.firstOrNull()?.let { return it }
        }
        // With a time hint, a match involving only one of the two teams is never returned.
        return if (aroundMs > 0) null else (_byTeamName.value[a] ?: _byTeamName.value[b])
    }

    private fun matchInvolves(m: CricketMatch, normName: String): Boolean {
        if (normName.isBlank()) return false
        return normName == normalise(m.teams.local.name) ||
            normName == normalise(m.teams.visitor.name) ||
            normName == normalise(m.teams.local.shortname) ||
            normName == normalise(m.teams.visitor.shortname)
    }

    suspend fun refreshOnce(): Boolean {
        // The CDN is tried only when the direct fetch throws. The method returns false only if
        // both fetches fail.
        val payload = runCatching { api.fetchScores(vpsDirectUrl()) }.getOrElse { err ->
            if (err is CancellationException) throw err
            Log.w(TAG, "VPS-direct failed: ${err.message}")
            Log.d(TAG, "falling back to CDN")
            runCatching { api.fetchScores(cdnUrl()) }.getOrElse { err2 ->
                if (err2 is CancellationException) throw err2
                Log.w(TAG, "CDN fallback also failed: ${err2.message}")
                return false
            }
        }
        val byName = HashMap<String, CricketMatch>(payload.matches.size * 2)
        val byId = HashMap<String, CricketMatch>(payload.matches.size)
        for (m in payload.matches) {
            byId[m.fixtureId] = m
            val l1 = normalise(m.teams.local.name)
            val l2 = normalise(m.teams.local.shortname)
            val v1 = normalise(m.teams.visitor.name)
            val v2 = normalise(m.teams.visitor.shortname)
            // Later matches in the payload overwrite earlier ones for the same team name, so this
            // index holds only the last match per team. Pair lookups scan byFixtureId instead.
            if (l1.isNotBlank()) byName[l1] = m
            if (v1.isNotBlank()) byName[v1] = m
            if (l2.isNotBlank()) byName[l2] = m
            if (v2.isNotBlank()) byName[v2] = m
        }
        // The three flows are set one after another, so a reader can briefly see the new name
        // index with the old fixture index.
        _byTeamName.value = byName
        _byFixtureId.value = byId
        _lastUpdatedUtc.value = payload.updatedAtUtc
        return true
    }

    private fun cdnUrl(): String =
        Obfuscated.activeDataRepo.let { repo ->
            "https://cdn.jsdelivr.net/gh/$repo@main/scores_cricket.json"
        }

    /** VPS-direct URL. */
    private fun vpsDirectUrl(): String =
        "${ApiConfig.baseUrl().trimEnd('/')}/api/scores_cricket_realtime.php"

    companion object {
        private const val TAG = "CricketScoreRepo"
        private const val POLL_INTERVAL_MS = 15_000L
        private const val MAX_BACKOFF_MS = 2 * 60_000L
        // Match-association window: 6 days.
        private const val MATCH_WINDOW_MS = 6L * 24 * 60 * 60 * 1000

        /**
         * For example, "  Sri-Lanka   XI! " becomes "srilanka xi". Non-ASCII letters are removed
         * after lowercasing.
         */
        fun normalise(s: String): String = s.trim()
            .lowercase()
            .replace(Regex("[^a-z0-9 ]"), "")
            .replace(Regex(" +"), " ")
            .trim()

        fun parseStartMs(iso: String): Long {
            // Only the first 19 characters are read as UTC, so fractional seconds and any zone
            // offset are ignored. Shorter or unparseable input gives 0.
            if (iso.length < 19) return 0L
            return runCatching {
                val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                fmt.timeZone = TimeZone.getTimeZone("UTC")
                fmt.parse(iso.substring(0, 19))?.time ?: 0L
            }.getOrDefault(0L)
        }
    }
}
