package com.nornevex.app.matchdetail

import android.util.Log
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.Obfuscated
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Polls `scores_cricket.json` and indexes the matches by normalised team
 * name and by provider fixture_id.
 *
 * Team-name matching:
 *  1. Exact match after [normalise] (lowercase, trim, suffixes
 *     "w"/"women"/"u19"/"u23" stripped, punctuation removed).
 *  2. Substring match in either direction when both names have at least
 *     4 characters.
 */
class CricketScoreRepository(
    private val api: CricketScoreApi
) {
    /**
     * SupervisorJob keeps the scope usable after a child coroutine fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pollerJob: Job? = null

    /** Index keyed by team name (after [normalise]). */
    private val _byTeamName = MutableStateFlow<Map<String, CricketMatch>>(emptyMap())
    val byTeamName: StateFlow<Map<String, CricketMatch>> = _byTeamName.asStateFlow()

    /** Index keyed by provider fixture_id (always filled when matches exist). */
    private val _byFixtureId = MutableStateFlow<Map<String, CricketMatch>>(emptyMap())
    val byFixtureId: StateFlow<Map<String, CricketMatch>> = _byFixtureId.asStateFlow()

    /**
     * Stays 0 until the first successful refresh.
     */
    private val _lastUpdatedMs = MutableStateFlow(0L)
    val lastUpdatedMs: StateFlow<Long> = _lastUpdatedMs.asStateFlow()

    /** Two normalised team names refer to the same team if they are equal or,
     *  when both have at least 4 characters, either contains the other. */
    private fun sideMatches(listName: String, queryName: String): Boolean {
        if (listName.isBlank()) return false
        if (listName == queryName) return true
        // The 4-character floor stops short codes matching by containment, e.g. "ind" never
        // matches "india".
        if (queryName.length < 4 || listName.length < 4) return false
        return listName.contains(queryName) || queryName.contains(listName)
    }

    companion object {
        private const val TAG = "CricketScoreRepo"
        /** Live scores refresh every 8 s. */
        private const val POLL_INTERVAL_MS = 8_000L
        /** Match-time disambiguation window — ±144 hours around the fixture's
         *  scheduled start. */
        private const val MATCH_WINDOW_MS: Long = 144L * 60 * 60 * 1000

        // jsDelivr URL built from the active data repo.
        private val cdnUrl: String
            get() = "https://cdn.jsdelivr.net/gh/" +
                Obfuscated.activeDataRepo +
                "/scores_cricket.json"
        private val vpsDirectUrl: String get() = ApiConfig.baseUrl().trimEnd('/') + "/api/scores_cricket_realtime.php"

        // Strip common suffixes so e.g. "Pakistan Women" matches "Pakistan".
        private val SUFFIXES = listOf(" w", " women", " u19", " u23")

        fun normalise(name: String): String {
            var n = name.trim().lowercase()
            // Each suffix is stripped at most once, before punctuation is removed, e.g. "India
            // U19" becomes "india".
            for (suf in SUFFIXES) if (n.endsWith(suf)) n = n.dropLast(suf.length).trim()
            // Strip punctuation
            n = n.replace(Regex("[^a-z0-9 ]"), "").replace(Regex(" +"), " ").trim()
            return n
        }

        // Date format: "yyyy-MM-dd'T'HH:mm:ss" (UTC, no offset); 0 when unparseable.
        fun parseStartMs(iso: String): Long {
            // Only the first 19 characters are read, so fractional seconds and any offset or
            // trailing "Z" are ignored.
            if (iso.length < 19) return 0L
            return runCatching {
                val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                fmt.timeZone = java.util.TimeZone.getTimeZone("UTC")
                fmt.parse(iso.substring(0, 19))?.time ?: 0L
            }.getOrDefault(0L)
        }
    }

    suspend fun refreshOnce() {
        // The direct endpoint is tried first and the CDN only if it throws. If both fail, the
        // indexes and timestamp keep their previous values.
        val payload = runCatching { api.fetchScores(vpsDirectUrl) }
            .getOrElse { runCatching { api.fetchScores(cdnUrl) }.getOrNull() }
        payload ?: return
        val newByName = HashMap<String, CricketMatch>(payload.matches.size * 2)
        val newByFruit = HashMap<String, CricketMatch>(payload.matches.size)
        for (m in payload.matches) {
            newByFruit[m.fixtureId] = m
            // Index by every alias the matches[] entry might present so a lookup
            // from either side of the fixture finds the same match.
            listOf(
                m.teams.local.name, m.teams.visitor.name,
                m.teams.local.shortname, m.teams.visitor.shortname
            ).forEach { raw ->
                val k = normalise(raw)
                // A key shared by several matches points to the last one in feed order. Blank keys
                // are skipped.
                if (k.isNotBlank()) newByName[k] = m
            }
        }
        _byTeamName.value = newByName
        _byFixtureId.value = newByFruit
        _lastUpdatedMs.value = System.currentTimeMillis()
        Log.d(TAG, "refreshed ${payload.matches.size} cricket matches")
    }

    /** Look up by the cricket provider's native fixture_id. */
    fun scoreForFixture(fixtureId: Long): CricketMatch? {
        // Non-positive ids never match; the index is keyed by the id's decimal string.
        if (fixtureId <= 0L) return null
        return _byFixtureId.value[fixtureId.toString()]
    }

    /**
     * Look up by team names + the fixture's scheduled start ms (0 = first
     * matching fixture). Team-name match is exact OR partial substring (after
     * normalise()); nearest-match disambiguates back-to-back fixtures of the
     * same pairing within [MATCH_WINDOW_MS].
     */
    fun scoreForTeams(teamAName: String, teamBName: String, aroundMs: Long = 0L): CricketMatch? {
        val a = normalise(teamAName); val b = normalise(teamBName)
        if (a.isBlank() || b.isBlank()) return null
        val candidates = mutableListOf<CricketMatch>()
        for (match in _byFixtureId.value.values) {
            val nList = listOf(
                normalise(match.teams.local.name), normalise(match.teams.visitor.name),
                normalise(match.teams.local.shortname), normalise(match.teams.visitor.shortname)
            )
            // Caller's home name must partial-match a side AND caller's away
            // must partial-match a (possibly different) side.
            if (nList.any { sideMatches(it, a) } && nList.any { sideMatches(it, b) }) candidates += match
        }
        if (candidates.isEmpty()) return null
        // Without a time, this is the first candidate in hash-map iteration order, not feed order.
        if (aroundMs <= 0L) return candidates.first()
        return candidates
            .mapNotNull { m -> parseStartMs(m.dateStart).takeIf { it > 0L }?.let { s -> m to abs(s - aroundMs) } }
            .filter { it.second <= MATCH_WINDOW_MS }
            .minByOrNull { it.second }?.first
    }

    /** Kick the poller. Idempotent. */
    fun startWatching() {
        // A finished or cancelled job is replaced by a new poller.
        if (pollerJob?.isActive == true) return
        pollerJob = scope.launch {
            refreshOnce()
            // Refreshes run 8 s apart and start as soon as the previous fetch returns.
            while (true) { delay(POLL_INTERVAL_MS); refreshOnce() }
        }
        Log.d(TAG, "cricket poller started")
    }
}
