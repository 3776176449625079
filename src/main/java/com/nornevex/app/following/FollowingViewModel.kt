/*
 * Backs the Following screen by holding two StateFlows, one for the followed teams and players and
 * one for search. The init block watches the auth state and either loads the follow lists or
 * switches the screen to a sign-in state. A follow toggle updates the on-screen lists first and
 * only then calls FavoriteRepository, so a follow and a favorite use the same key. If the user is
 * signed out, the toggle is stored as a pending action and a prompt is raised, and
 * resumePendingAction replays it after sign-in. Search input is debounced through one cancellable
 * job, so only the latest query reaches the network.
 */
package com.nornevex.app.following

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornevex.app.auth.AuthManager
import com.nornevex.app.auth.AuthState
import com.nornevex.app.auth.FavoriteRepository
import com.nornevex.app.auth.data.FavoriteApi
import com.nornevex.app.auth.data.FollowedPlayer
import com.nornevex.app.auth.data.FollowedTeam
import com.nornevex.app.auth.data.ReorderRequest
import com.nornevex.app.auth.data.SearchPlayer
import com.nornevex.app.auth.data.SearchTeam
import java.util.HashSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives Following: loads the user's followed teams and players, runs the
 * searches, and keeps the FavoriteRepository favorites in sync (a follow is
 * toggled as a favorite).
 */
class FollowingViewModel(
    private val api: FavoriteApi,
    private val authManager: AuthManager,
    private val favoriteRepository: FavoriteRepository,
) : ViewModel() {

    /**
     * Holds the followed teams and players plus the loading, error and needsSignIn flags; every
     * mutation swaps in a new copy instead of editing lists in place.
     */
    private val _state = MutableStateFlow(FollowingState())
    val state: StateFlow<FollowingState> = _state.asStateFlow()

    /**
     * Holds the query, the active mode and the results for each mode; only the list for the active
     * mode is refreshed by a search.
     */
    private val _search = MutableStateFlow(SearchState())
    val search: StateFlow<SearchState> = _search.asStateFlow()

    /** Shared favorite keys from the repository. */
    val favorites: StateFlow<Set<String>> = favoriteRepository.favorites

    /** Auth prompt trigger (carries the entity name for the message). */
    private val _authPrompt = MutableStateFlow<AuthPromptTarget?>(null)
    val authPrompt: StateFlow<AuthPromptTarget?> = _authPrompt.asStateFlow()

    /** Pending follow action across sign-in. */
    private var pendingAction: PendingFollowAction? = null

    /** Keys currently being toggled; a key already in flight is not toggled again. */
    private val inFlight = java.util.Collections.synchronizedSet(HashSet<String>())

    /**
     * Only the newest search coroutine is kept, so cancelling it drops both the pending debounce
     * and any request still running.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // This collector runs for the life of the ViewModel, so every emission of SignedIn
            // triggers a fresh load, not just the first one.
            authManager.state.collect { s ->
                when (s) {
                    is AuthState.SignedIn -> load()
                    AuthState.Anonymous -> _state.value = FollowingState(needsSignIn = true)
                }
            }
        }
    }

    fun dismissAuthPrompt() {
        _authPrompt.value = null
        pendingAction = null
    }

    fun setSearchMode(mode: SearchMode) {
        // Returning early stops a tap on the mode that is already selected from firing a duplicate
        // request.
        if (_search.value.mode == mode) return
        _search.value = _search.value.copy(mode = mode)
        // Re-run the current query against the newly selected provider.
        runSearch(_search.value.query, mode)
    }

    fun onSearchQueryChange(q: String) {
        _search.value = _search.value.copy(query = q)
        runSearch(q, _search.value.mode)
    }

    fun clearSearch() {
        // Cancelling first stops a debounced search that is still pending from writing its results
        // back into the state that was just reset.
        searchJob?.cancel()
        _search.value = SearchState()
    }

    fun signIn() {
        viewModelScope.launch {
            // Success does not clear loading here; that happens if the auth state then turns to
            // SignedIn and the collector in init calls load.
            _state.value = _state.value.copy(loading = true, error = null)
            val result = authManager.signInWithGoogle()
            // On failure reset so the sign-in prompt shows again.
            if (result.isFailure) _state.value = FollowingState(needsSignIn = true)
        }
    }

    /** Optimistic un-follow of a team. */
    fun toggleFollow(teamId: Int, sport: String = "") {
        // A team toggled without a sport uses the key "team:7". A team with sport "soccer" uses
        // "team:7:soccer", which is the same key format as toggleSearchTeamFollow, so the two
        // calls block each other only when a sport is given.
        val key = if (sport.isNotBlank()) "team:$teamId:$sport" else "team:$teamId"
        if (!inFlight.add(key)) return
        viewModelScope.launch {
            try {
                val cur = _state.value
                _state.value = cur.copy(
                    teams = cur.teams.filter {
                        // A blank sport removes every entry with this id, whatever its sport;
                        // otherwise only the entry with the matching sport is removed.
                        !(it.id == teamId && (sport.isBlank() || it.sport == sport))
                    },
                )
                favoriteRepository.toggleFavorite("team", teamId, sport)
            } finally {
                // The key is released in finally, so a failed or cancelled toggle does not lock
                // the item for good.
                inFlight.remove(key)
            }
        }
    }

    fun reorderTeams(orderedTeams: List<FollowedTeam>) {
        // The new order appears at once; if no token is available, or the server call fails inside
        // runCatching, the local order is kept and nothing is reported.
        _state.value = _state.value.copy(teams = orderedTeams)
        viewModelScope.launch {
            val t = authManager.idToken() ?: return@launch
            runCatching { api.reorderFollowing("Bearer $t", ReorderRequest(orderedTeams.map { it.id })) }
        }
    }

    fun resumePendingAction() {
        val action = pendingAction
        // The pending action is cleared before it is dispatched. If the user is still signed out,
        // the toggle can then store a fresh pending action without the old one overwriting it.
        pendingAction = null
        _authPrompt.value = null
        when (action) {
            is PendingFollowAction.FollowTeam -> toggleSearchTeamFollow(action.team)
            is PendingFollowAction.FollowPlayer -> togglePlayerFollow(action.player)
            null -> Unit
        }
    }

    // --- Follow/unfollow mutations --------------------------------------------

    fun toggleSearchTeamFollow(team: SearchTeam) {
        // A signed-out tap does nothing to the lists; it only records the intent and shows the
        // prompt, named after the team or "this team" when the name is blank.
        if (authManager.state.value !is AuthState.SignedIn) {
            pendingAction = PendingFollowAction.FollowTeam(team)
            _authPrompt.value = AuthPromptTarget(team.name.ifBlank { "this team" }, "team")
            return
        }
        val key = "team:${team.id}:${team.sport}"
        if (!inFlight.add(key)) return
        viewModelScope.launch {
            try {
                // The direction of the toggle comes from the shared favorites set and not from the
                // displayed list, so a key present there means an unfollow.
                val following = favoriteRepository.favorites.value.contains(key)
                val cur = _state.value
                _state.value = if (following) {
                    cur.copy(teams = cur.teams.filterNot {
                        it.id == team.id && it.sport == team.sport
                    })
                } else {
                    cur.copy(teams = cur.teams + FollowedTeam(
                        team.id, team.name, team.logoUrl, team.externalTeamId, team.sport,
                        listOf(team.sport),
                    ))
                }
                // A positive external id sends the toggle through toggleTeamByExternal; a null,
                // zero or negative id falls back to toggleFavorite with the internal id.
                if (team.externalTeamId != null && team.externalTeamId > 0) {
                    favoriteRepository.toggleTeamByExternal(
                        team.externalTeamId, team.sport, team.id,
                    )
                } else {
                    favoriteRepository.toggleFavorite("team", team.id, team.sport)
                }
            } finally {
                inFlight.remove(key)
            }
        }
    }

    fun togglePlayerFollow(player: SearchPlayer) {
        if (authManager.state.value !is AuthState.SignedIn) {
            pendingAction = PendingFollowAction.FollowPlayer(player)
            _authPrompt.value = AuthPromptTarget(player.name.ifBlank { "this player" }, "player")
            return
        }
        // Player keys carry no sport, so one player id maps to exactly one favorite entry.
        val key = "player:${player.id}"
        if (!inFlight.add(key)) return
        viewModelScope.launch {
            try {
                val following = favoriteRepository.favorites.value.contains(key)
                val cur = _state.value
                _state.value = if (following) {
                    cur.copy(players = cur.players.filterNot { it.id == player.id })
                } else {
                    cur.copy(
                        players = cur.players +
                            FollowedPlayer(player.id, player.name, player.photo, player.sport)
                    )
                }
                favoriteRepository.togglePlayerFavorite(
                    player.id, player.name, player.photo, player.sport,
                )
            } finally {
                inFlight.remove(key)
            }
        }
    }

    // --- Data ------------------------------------------------------------------

    fun load() {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null, needsSignIn = false)
            val t = authManager.idToken()
            if (t == null) {
                // A missing token while signed in is treated as a connectivity error and keeps the
                // current lists; a missing token while signed out resets to the sign-in state.
                _state.value = if (authManager.state.value is AuthState.SignedIn) {
                    _state.value.copy(loading = false, error = "Couldn't reach the server")
                } else {
                    FollowingState(needsSignIn = true)
                }
                return@launch
            }
            // On success both lists are replaced with a new state, which also clears any earlier
            // error.
            runCatching { api.userFollowing("Bearer $t") }
                .onSuccess {
                    // Replace both lists from the server.
                    _state.value = FollowingState(teams = it.teams, players = it.players, loading = false)
                }
                .onFailure {
                    // Keep whatever is on screen; surface a quiet error.
                    _state.value = _state.value.copy(
                        loading = false,
                        error = friendlyErrorMessage(it),
                    )
                }
        }
    }

    /** One teams or players provider behind one input, debounced 280ms.
     *  Only the active mode's endpoint is hit. */
    private fun runSearch(q: String, mode: SearchMode) {
        // Each keystroke cancels the previous job. For example, typing "ab" and then "abc" 100 ms
        // later cancels the "ab" job during its 280 ms delay, so only "abc" is sent.
        searchJob?.cancel()
        if (q.isBlank()) {
            // A blank query clears both result lists at once, without waiting for the debounce.
            _search.value = _search.value.copy(teams = emptyList(), players = emptyList(), loading = false)
            return
        }
        searchJob = viewModelScope.launch {
            delay(280)
            _search.value = _search.value.copy(loading = true)
            when (mode) {
                SearchMode.TEAMS -> {
                    // The query is trimmed only for the request; the stored query keeps exactly
                    // what the user typed.
                    runCatching { api.searchTeams(q.trim(), 30) }
                        .onSuccess { _search.value = _search.value.copy(teams = it.teams, loading = false) }
                        .onFailure { _search.value = _search.value.copy(teams = emptyList(), loading = false) }
                }
                SearchMode.PLAYERS -> {
                    runCatching { api.searchPlayers(q.trim()) }
                        .onSuccess { _search.value = _search.value.copy(players = it.players, loading = false) }
                        .onFailure { _search.value = _search.value.copy(players = emptyList(), loading = false) }
                }
            }
        }
    }

    /**
     * Stores the item the user tapped while signed out, so resumePendingAction can replay the same
     * toggle with the same object.
     */
    sealed interface PendingFollowAction {
        data class FollowTeam(val team: SearchTeam) : PendingFollowAction
        data class FollowPlayer(val player: SearchPlayer) : PendingFollowAction
    }

    /**
     * Carries the display name and the kind, which is "team" or "player" as set by the two toggle
     * methods.
     */
    data class AuthPromptTarget(val name: String, val kind: String)
}
