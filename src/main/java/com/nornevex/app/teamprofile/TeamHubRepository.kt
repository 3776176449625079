/*
 * Holds team profile, fixtures and FIFA ranking data as observable state flows, filled by
 * TeamHubApi calls on a background IO scope. Each team or fixtures load clears the old value,
 * raises its loading flag and publishes its result only if no newer load of the same kind started
 * meanwhile. Failures are only logged, so a failed team or fixtures load leaves its value null.
 */
package com.nornevex.app.teamprofile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class TeamHubRepository(
    private val api: TeamHubApi,
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling sibling loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _team = MutableStateFlow<TeamProfilePayload?>(null)
    val team: StateFlow<TeamProfilePayload?> = _team.asStateFlow()

    private val _fixtures = MutableStateFlow<TeamFixturesPayload?>(null)
    val fixtures: StateFlow<TeamFixturesPayload?> = _fixtures.asStateFlow()

    private val _fifaRanking = MutableStateFlow<FifaRankingPayload?>(null)
    val fifaRanking: StateFlow<FifaRankingPayload?> = _fifaRanking.asStateFlow()

    private val _teamLoading = MutableStateFlow(false)
    val teamLoading: StateFlow<Boolean> = _teamLoading.asStateFlow()

    /**
     * Generation counters: each load takes the next number, and a response is kept only if its
     * number is still the latest.
     */
    private val teamRequest = AtomicInteger(0)
    private val fixturesRequest = AtomicInteger(0)

    private val _fixturesLoading = MutableStateFlow(false)
    val fixturesLoading: StateFlow<Boolean> = _fixturesLoading.asStateFlow()

    fun clearTeam() {
        _team.value = null
    }

    fun clearFixtures() {
        _fixtures.value = null
    }

    fun clearFifaRanking() {
        _fifaRanking.value = null
    }

    fun loadFifaRanking(gender: String) {
        scope.launch {
            // There is no counter or loading flag here, so overlapping calls publish in completion
            // order, and a failure keeps the previous ranking.
            runCatching { api.fifaRanking(gender) }
                .onSuccess { _fifaRanking.value = it }
                .onFailure { Log.w(TAG, "fifa ranking load failed: ${it.message}", it) }
        }
    }

    fun loadTeam(teamExtId: Int, league: Int, season: Int) {
        // Non-positive ids return at once, leaving the current team and loading flag as they were.
        if (teamExtId <= 0) return
        _team.value = null
        _teamLoading.value = true
        val request = teamRequest.incrementAndGet()
        scope.launch {
            val result = runCatching { api.teamProfile(teamExtId, league, season) }
            // Example: loadTeam(1) takes number 1, then loadTeam(2) takes 2; when 1's response
            // arrives, 1 != 2, so it returns without touching the team or the flag, which only the
            // newer load clears.
            if (request != teamRequest.get()) return@launch
            result
                .onSuccess {
                    _team.value = it
                    Log.d(TAG, "team loaded: ${it.info?.name} squad=${it.squad?.size}")
                }
                .onFailure { Log.w(TAG, "team load failed: ${it.message}", it) }
            _teamLoading.value = false
        }
    }

    fun loadFixtures(teamExtId: Int) {
        if (teamExtId <= 0) return
        _fixtures.value = null
        _fixturesLoading.value = true
        val request = fixturesRequest.incrementAndGet()
        scope.launch {
            val result = runCatching { api.teamFixtures(teamExtId) }
            // Same stale-response check as in loadTeam.
            if (request != fixturesRequest.get()) return@launch
            result
                .onSuccess {
                    _fixtures.value = it
                    Log.d(TAG, "fixtures: ${it.recent.size} recent, ${it.upcoming.size} upcoming")
                }
                .onFailure { Log.w(TAG, "fixtures load failed: ${it.message}", it) }
            _fixturesLoading.value = false
        }
    }

    companion object {
        private const val TAG = "TeamHubRepository"
    }
}
