package com.nornevex.app.leagues

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Exposes the league-detail extras (fixtures, seasons, season table and
 * season knockout). Fixtures and seasons are fetched once per tournament
 * unless a load is forced.
 */
class LeagueExtrasViewModel(
    private val fixturesApi: FixturesApi,
    private val seasonsApi: SeasonsApi,
    private val seasonTableApi: SeasonTableApi,
) : ViewModel() {

    private val _fixtures = MutableStateFlow<FixturesPayload?>(null)
    val fixtures: StateFlow<FixturesPayload?> = _fixtures.asStateFlow()
    private val _fixturesLoading = MutableStateFlow(false)
    val fixturesLoading: StateFlow<Boolean> = _fixturesLoading.asStateFlow()

    private val _seasons = MutableStateFlow<SeasonsPayload?>(null)
    val seasons: StateFlow<SeasonsPayload?> = _seasons.asStateFlow()
    private val _seasonsLoading = MutableStateFlow(false)
    val seasonsLoading: StateFlow<Boolean> = _seasonsLoading.asStateFlow()

    // Standings for the selected tournament season.
    private val _seasonTable = MutableStateFlow<LeagueStandings?>(null)
    val seasonTable: StateFlow<LeagueStandings?> =
        _seasonTable.asStateFlow()
    private val _seasonTableLoading = MutableStateFlow(false)
    private var seasonTableJob: Job? = null
    val seasonTableLoading: StateFlow<Boolean> = _seasonTableLoading.asStateFlow()

    private val _seasonKnockout = MutableStateFlow<FixturesPayload?>(null)
    val seasonKnockout: StateFlow<FixturesPayload?> = _seasonKnockout.asStateFlow()
    private val _seasonKnockoutLoading = MutableStateFlow(false)
    private var seasonKnockoutJob: Job? = null
    val seasonKnockoutLoading: StateFlow<Boolean> = _seasonKnockoutLoading.asStateFlow()

    // Failure flags, set only when no data for the requested tournament is present.
    private val _fixturesError = MutableStateFlow(false)
    val fixturesError: StateFlow<Boolean> = _fixturesError.asStateFlow()
    private val _seasonsError = MutableStateFlow(false)
    val seasonsError: StateFlow<Boolean> = _seasonsError.asStateFlow()

    /** Fixtures are fetched once per tournament; [force] reloads them. */
    fun loadFixtures(tid: Int, force: Boolean = false) {
        // A call made while a fixtures load is running is dropped, even with force, so only one
        // fetch runs at a time.
        if (_fixturesLoading.value) return
        // Only a successful load for tid sets a matching tournamentId, so after a failure or with
        // another tournament's fixtures present the next call fetches again.
        if (!force && _fixtures.value?.tournamentId == tid) return
        viewModelScope.launch {
            _fixturesLoading.value = true
            // Cleared at the start so a retry does not keep showing the previous failure while it
            // loads.
            _fixturesError.value = false
            runCatching { fixturesApi.fetch(ExtrasUrls.fixtures(tid)) }
                .onSuccess { _fixtures.value = it }
                .onFailure {
                    Log.w(TAG, "fixtures load failed: ${it.message}")
                    // Set only when the current fixtures belong to another tournament or are null;
                    // fixtures already held for tid stay visible without an error.
                    _fixturesError.value = _fixtures.value?.tournamentId != tid
                }
            // runCatching catches the failure, so this runs after both outcomes.
            _fixturesLoading.value = false
        }
    }

    /** Knockout fixtures for the given tournament season; on failure the
     *  payload stays null. */
    fun loadSeasonKnockout(tid: Int, year: Int) {
        // Cleared before the fetch so the previous season's knockout is never shown for the new
        // request.
        _seasonKnockout.value = null
        seasonKnockoutJob?.cancel()
        seasonKnockoutJob = viewModelScope.launch {
            _seasonKnockoutLoading.value = true
            runCatching { fixturesApi.fetch(ExtrasUrls.seasonKnockout(tid, year)) }
                .onSuccess { if (isActive) _seasonKnockout.value = it }
                .onFailure { Log.w(TAG, "season knockout load failed: ${it.message}") }
            if (isActive) _seasonKnockoutLoading.value = false
        }
    }

    /** Standings for the given tournament season; on failure the table
     *  stays null. */
    fun loadSeasonTable(tid: Int, year: Int) {
        // Drop the previous table before fetching the new one.
        _seasonTable.value = null
        seasonTableJob?.cancel()
        seasonTableJob = viewModelScope.launch {
            _seasonTableLoading.value = true
            runCatching { seasonTableApi.fetch(ExtrasUrls.seasonTable(tid, year)) }
                .onSuccess { if (isActive) _seasonTable.value = it }
                .onFailure { Log.w(TAG, "season table load failed: ${it.message}") }
            if (isActive) _seasonTableLoading.value = false
        }
    }

    /** Seasons are fetched once per tournament; [force] reloads them. */
    fun loadSeasons(tid: Int, force: Boolean = false) {
        if (_seasonsLoading.value) return
        if (!force && _seasons.value?.tournamentId == tid) return
        viewModelScope.launch {
            _seasonsLoading.value = true
            _seasonsError.value = false
            runCatching { seasonsApi.fetch(ExtrasUrls.seasons(tid)) }
                .onSuccess { _seasons.value = it }
                .onFailure {
                    Log.w(TAG, "seasons load failed: ${it.message}")
                    // Same rule as fixtures: seasons already held for tid hide the failure.
                    _seasonsError.value = _seasons.value?.tournamentId != tid
                }
            _seasonsLoading.value = false
        }
    }

    /** Clears both the season table and the season knockout. */
    fun clearSeasonTable() {
        // Loading flags are left unchanged, and a load still running will set its result here when
        // it completes.
        _seasonTable.value = null
        _seasonKnockout.value = null
    }

    companion object {
        private const val TAG = "LeagueExtrasVM"
    }

}
