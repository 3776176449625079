/*
 * Holds profile data for football teams, players, coaches, fixtures, rankings and cricket players
 * and teams as StateFlows that observers read, filling them from ProfileApi calls launched on a
 * background scope. Each load except the FIFA ranking one rejects a bad key, bumps its own request
 * counter, clears the old value, raises a loading flag, then launches the call. When the reply
 * arrives, it is published only if no newer request of the same kind has started since. The clear
 * methods reset values without touching counters or loading flags. Both cricket loads share one
 * loading flag.
 */
package com.nornevex.app.leagues

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileRepository(private val api: ProfileApi) {

    companion object {
        private const val TAG = "ProfileRepository"
    }

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope, so later loads can
     * still launch; network calls run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each counter is a generation token: a load increments it and keeps the new value, and its
     * coroutine publishes only if the counter still holds that value. Example: loadTeam(5, …)
     * takes token 1, loadTeam(7, …) takes token 2; when team 5's reply lands the counter reads 2,
     * so it is dropped.
     */
    private val teamReq = AtomicInteger(0)
    private val playerReq = AtomicInteger(0)
    private val coachReq = AtomicInteger(0)
    private val fixturesReq = AtomicInteger(0)

    private val _team = MutableStateFlow<TeamProfilePayload?>(null)
    val team: StateFlow<TeamProfilePayload?> = _team.asStateFlow()

    private val _player = MutableStateFlow<PlayerProfilePayload?>(null)
    val player: StateFlow<PlayerProfilePayload?> = _player.asStateFlow()

    private val _coach = MutableStateFlow<CoachProfilePayload?>(null)
    val coach: StateFlow<CoachProfilePayload?> = _coach.asStateFlow()

    private val _fixtures = MutableStateFlow<TeamFixturesPayload?>(null)
    val fixtures: StateFlow<TeamFixturesPayload?> = _fixtures.asStateFlow()

    private val _fifaRanking = MutableStateFlow<FifaRankingPayload?>(null)
    val fifaRanking: StateFlow<FifaRankingPayload?> = _fifaRanking.asStateFlow()

    // ── Cricket profile state — kept in its own StateFlows, separate
    // from the football profile state. ──
    private val cricketPlayerReq = AtomicInteger(0)
    private val cricketTeamReq = AtomicInteger(0)

    private val _cricketPlayer = MutableStateFlow<CricketPlayerProfilePayload?>(null)
    val cricketPlayer: StateFlow<CricketPlayerProfilePayload?> =
        _cricketPlayer.asStateFlow()

    private val _cricketTeam = MutableStateFlow<CricketTeamProfilePayload?>(null)
    val cricketTeam: StateFlow<CricketTeamProfilePayload?> =
        _cricketTeam.asStateFlow()

    /**
     * Raised by either cricket load and lowered by whichever of them is still current when its
     * call returns.
     */
    private val _cricketLoading = MutableStateFlow(false)
    val cricketLoading: StateFlow<Boolean> = _cricketLoading.asStateFlow()

    /**
     * Counters are not bumped here, so a cricket load already in flight can still publish after
     * this clear.
     */
    fun clearCricket() {
        _cricketPlayer.value = null
        _cricketTeam.value = null
    }

    private val _teamLoading = MutableStateFlow(false)
    private val _playerLoading = MutableStateFlow(false)
    private val _coachLoading = MutableStateFlow(false)
    private val _fixturesLoading = MutableStateFlow(false)
    val teamLoading: StateFlow<Boolean> = _teamLoading.asStateFlow()
    val playerLoading: StateFlow<Boolean> = _playerLoading.asStateFlow()
    val coachLoading: StateFlow<Boolean> = _coachLoading.asStateFlow()
    val fixturesLoading: StateFlow<Boolean> = _fixturesLoading.asStateFlow()

    /** Fetch the coach/manager dossier. No `season` argument; uses the
     *  same superseded-request guard as the team/player loads.
     *  `coachId <= 0` is ignored — `coach` is left untouched. */
    fun loadCoach(coachId: Int) {
        // Returning before the increment leaves any earlier coach load still current, so it can
        // still publish.
        if (coachId <= 0) return
        val token = coachReq.incrementAndGet()
        // Nulling first stops observers from showing the previous coach while the new one loads;
        // on failure it stays null.
        _coach.value = null
        _coachLoading.value = true
        scope.launch {
            val result = runCatching { api.coachProfile(coachId) }
            // A superseded reply also skips lowering the loading flag, because the newer request
            // owns that flag and lowers it itself.
            if (token != coachReq.get()) return@launch
            result
                .onSuccess { payload ->
                    _coach.value = payload
                    Log.d(TAG, "coach loaded: ${payload.profile?.name}")
                }
                .onFailure { e -> Log.w(TAG, "coach load failed: ${e.message}", e) }
            // Reached after both success and failure, so the flag falls whichever way the call
            // ended.
            _coachLoading.value = false
        }
    }

    /** Clear coach state. */
    fun clearCoach() { _coach.value = null }

    /** Fetch the team's recent and upcoming fixtures.
     *  No `league` / `season` args. */
    fun loadFixtures(teamExtId: Int) {
        if (teamExtId <= 0) return
        val token = fixturesReq.incrementAndGet()
        _fixtures.value = null
        _fixturesLoading.value = true
        scope.launch {
            val result = runCatching { api.teamFixtures(teamExtId) }
            if (token != fixturesReq.get()) return@launch
            result
                .onSuccess { payload ->
                    _fixtures.value = payload
                    Log.d(TAG, "fixtures: ${payload.recent.size} recent, ${payload.upcoming.size} upcoming")
                }
                .onFailure { e -> Log.w(TAG, "fixtures load failed: ${e.message}", e) }
            _fixturesLoading.value = false
        }
    }

    fun clearFixtures() { _fixtures.value = null }

    /** Fetch the FIFA ranking for a gender. No caching here. */
    fun loadFifaRanking(gender: String) {
        // There is no key check, token or loading flag here. If two calls overlap, whichever
        // finishes last sets the value.
        scope.launch {
            runCatching { api.fifaRanking(gender) }
                .onSuccess { payload ->
                    _fifaRanking.value = payload
                }
                .onFailure { e -> Log.w(TAG, "fifa ranking load failed: ${e.message}", e) }
        }
    }

    fun clearFifaRanking() { _fifaRanking.value = null }

    /**
     * Same flow as loadCoach, keyed on teamExtId; league and season are passed through to the API
     * unchecked.
     */
    fun loadTeam(teamExtId: Int, league: Int, season: Int) {
        if (teamExtId <= 0) return
        val token = teamReq.incrementAndGet()
        _team.value = null
        _teamLoading.value = true
        scope.launch {
            // Same superseded-request guard as loadPlayer below: a result
            // from an older request is dropped once a newer one started.
            val result = runCatching { api.teamProfile(teamExtId, league, season) }
            // The check comes after the call, not before, because the call itself keeps running
            // when a newer request starts. Only its result is discarded.
            if (token != teamReq.get()) return@launch
            result
                .onSuccess { payload ->
                    _team.value = payload
                    // Log field counts only, not the raw payload.
                    Log.d(TAG, "team loaded: ${payload.info?.name} squad=${payload.squad?.size}")
                }
                .onFailure { e -> Log.w(TAG, "team load failed: ${e.message}", e) }
            _teamLoading.value = false
        }
    }

    /**
     * Same flow as loadTeam, keyed on playerId with season passed through.
     */
    fun loadPlayer(playerId: Int, season: Int) {
        if (playerId <= 0) return
        val token = playerReq.incrementAndGet()
        _player.value = null
        _playerLoading.value = true
        scope.launch {
            val result = runCatching { api.playerProfile(playerId, season) }
            if (token != playerReq.get()) return@launch
            result
                .onSuccess { payload ->
                    _player.value = payload
                    Log.d(TAG, "player loaded: ${payload.profile?.name} trophies=${payload.trophies?.size}")
                }
                .onFailure { e -> Log.w(TAG, "player load failed: ${e.message}", e) }
            _playerLoading.value = false
        }
    }

    /**
     * Neither clear cancels a load in flight, so a current request can refill the value
     * afterwards.
     */
    fun clearTeam() { _team.value = null }
    fun clearPlayer() { _player.value = null }

    /** Fetch a Cricket player by PLAIN `player.id` — no league /
     *  season args. The app layer's `10_000_000` offset gets stripped
     *  here; the superseded-request guard prevents a fast tab-hop from
     *  stamping the wrong player's payload. */
    fun loadCricketPlayer(appPlayerId: Int) {
        // Example: 10_000_042 becomes 42, 42 stays 42, and 10_000_000 becomes 0, which the next
        // check rejects.
        val realId = if (appPlayerId >= 10_000_000) appPlayerId - 10_000_000 else appPlayerId
        if (realId <= 0) return
        val token = cricketPlayerReq.incrementAndGet()
        _cricketPlayer.value = null
        _cricketLoading.value = true
        scope.launch {
            val result = runCatching { api.cricketPlayerProfile(realId) }
            if (token != cricketPlayerReq.get()) return@launch
            result
                .onSuccess { _cricketPlayer.value = it }
                .onFailure { e -> Log.w(TAG, "cricket player load failed: ${e.message}", e) }
            _cricketLoading.value = false
        }
    }

    /** Fetch a Cricket team by NAME. Blank names are ignored. */
    fun loadCricketTeam(name: String) {
        // A blank name returns before the counter bump, so an earlier team load stays current and
        // can still publish.
        if (name.isBlank()) return
        val token = cricketTeamReq.incrementAndGet()
        _cricketTeam.value = null
        _cricketLoading.value = true
        scope.launch {
            val result = runCatching { api.cricketTeamProfile(name) }
            // Only cricketTeamReq is compared, so a cricket player load in flight does not
            // supersede this one.
            if (token != cricketTeamReq.get()) return@launch
            result
                .onSuccess { _cricketTeam.value = it }
                .onFailure { e -> Log.w(TAG, "cricket team load failed: ${e.message}", e) }
            _cricketLoading.value = false
        }
    }
}
