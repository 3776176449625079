package com.nornevex.app.leagues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornevex.app.auth.AuthManager
import com.nornevex.app.auth.AuthRepository
import com.nornevex.app.auth.AuthState
import com.nornevex.app.auth.FavoriteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes the league standings, leaders and followed leagues.
 */
class StandingsViewModel(
    val standingsRepo: StandingsRepository,
    val leadersRepo: LeadersRepository,
    val cricketStandingsRepo: CricketStandingsRepository,
    private val topLeaguesRepo: TopLeaguesRepository,
    private val followStore: FollowedLeaguesStore,
    private val favoriteRepo: FavoriteRepository,
    private val authManager: AuthManager,
    private val authRepository: AuthRepository,
) : ViewModel() {
    val topLeagues: StateFlow<TopLeaguesPayload?> = topLeaguesRepo.payload
    /**
     * The initial value is read synchronously, so readers see the current sign-in state before
     * collection starts; the upstream stops 2 ms after the last collector leaves.
     */
    val signedIn: StateFlow<Boolean> = authManager.state
        .map { it is AuthState.SignedIn }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), authManager.state.value is AuthState.SignedIn)
    // League id -> notification types, from the account's favorites.
    val leagueNotif = favoriteRepo.leagueNotif

    val payload = standingsRepo.payload
    val loading: StateFlow<Boolean> = standingsRepo.loading

    val leaders = leadersRepo.payload

    // Cricket standings.
    val cricketPayload = cricketStandingsRepo.payload
    val cricketLoading = cricketStandingsRepo.loading
    val error = standingsRepo.error
    val cricketError = cricketStandingsRepo.error

    // Followed league keys in the user's order; empty while signed out.
    val followedOrdered: StateFlow<List<String>> = combine(
        followStore.followed, authManager.state
    ) { keys, state -> if (state is AuthState.SignedIn) keys else emptyList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())
    // Unordered view of followedOrdered.
    val followed = followedOrdered.map { it.toSet() }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(2), emptySet()
    )

    // League catalog built from the football and cricket standings.
    val leagueItems: StateFlow<List<LeagueItem>> = combine(
        standingsRepo.payload, cricketStandingsRepo.payload
    ) { s, c ->
        buildList {
            // Football entries come first, then cricket; a null payload adds nothing.
            s?.leagues?.values?.forEach { add(it.toItem()) }
            c?.leagues?.values?.forEach { add(it.toItem()) }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), emptyList())

    init {
        standingsRepo.load()
        leadersRepo.load()
        cricketStandingsRepo.load()
        topLeaguesRepo.load()
        // Once signed in, refresh the account's favorites and push the local follows to it.
        viewModelScope.launch {
            // Suspends until the first sign-in, or continues at once if already signed in; this
            // runs only once per ViewModel.
            authManager.state.first { it is AuthState.SignedIn }
            favoriteRepo.refresh()
            // Re-follow on the account any locally followed league it lacks.
            for (key in followStore.followed.first()) {
                val f = parseLeagueKey(key) ?: continue
                // The pair is (sport, id), so the id goes first and the sport name second.
                if (!favoriteRepo.isLeagueFollowed(f.second, f.first)) {
                    favoriteRepo.setLeagueFollowed(f.second, f.first, true)
                }
            }
        }
    }

    /** "football:47" / "cricket:104" → (sport name, league id), or null when the id is
     *  missing or not numeric. */
    private fun parseLeagueKey(key: String): Pair<String, Int>? {
        val parts = key.split(":")
        val id = parts.getOrNull(1)?.toIntOrNull() ?: return null
        // Any prefix other than "cricket" counts as football, e.g. "tennis:9" gives ("Football",
        // 9); parts after the second are ignored.
        return Pair(if (parts[0] == "cricket") "Cricket" else "Football", id)
    }

    private fun sportName(s: LeagueSport): String = if (s == LeagueSport.CRICKET) "Cricket" else "Football"

    fun refresh() {
        standingsRepo.load(true)
        leadersRepo.load(true)
        cricketStandingsRepo.load(true)
        topLeaguesRepo.load(true)
    }

    /** Persists a new display order of the followed leagues. */
    fun reorderFollowed(orderedKeys: List<String>): Job =
        viewModelScope.launch {
            followStore.reorder(orderedKeys)
        }

    /**
     * Sets a league's notification types on the account and mirrors the follow flag
     * (followed while the type set is non-empty) into the local list.
     */
    fun setLeagueNotif(leagueId: Int, sport: LeagueSport, types: List<String>): Job =
        viewModelScope.launch {
            favoriteRepo.setLeagueNotif(leagueId, types, sportName(sport))
            // An empty type list unfollows locally; if the account call throws, the local flag
            // stays unchanged.
            followStore.setFollowed(followKey(sport, leagueId), types.isNotEmpty())
        }

    /**
     * Follows or unfollows a league by key in the local list and, for a numeric key,
     * on the account. Requires sign-in; prompts for it first.
     */
    fun toggleFollow(key: String): Job =
        viewModelScope.launch {
            if (authManager.state.value !is AuthState.SignedIn) {
                // Follows need an account: sign in first, bail if that did not succeed.
                authRepository.signInWithGoogle()
                if (authManager.state.value !is AuthState.SignedIn) return@launch
            }
            // Absent keys get followed and present ones unfollowed; the check reads the stored
            // list, since followed only updates while a screen collects it (the hub does not).
            val nowFollowed = key !in followStore.followed.first()
            followStore.setFollowed(key, nowFollowed)
            // Keys without a numeric id change only the local list.
            val f = parseLeagueKey(key) ?: return@launch
            favoriteRepo.setLeagueFollowed(f.second, f.first, nowFollowed)
        }
}
