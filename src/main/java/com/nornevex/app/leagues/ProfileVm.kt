package com.nornevex.app.leagues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornevex.app.auth.AuthManager
import com.nornevex.app.auth.AuthRepository
import com.nornevex.app.auth.AuthState
import com.nornevex.app.auth.FavoriteRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProfileVm(
    val repo: ProfileRepository,
    val favorites: FavoriteRepository,
    private val authManager: AuthManager,
    private val authRepository: AuthRepository
) : ViewModel() {

    /** Signed-in state, derived from AuthState so any auth change refreshes it. */
    val signedIn: StateFlow<Boolean> =
        authManager.state
            .map { it is AuthState.SignedIn }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), authManager.state.value is AuthState.SignedIn)

    /** Synced favorite keys. */
    val favoriteKeys: StateFlow<Set<String>> = favorites.favorites

    val teamNotif: StateFlow<Map<Int, List<String>>> = favorites.teamNotif

    /** Set a followed team's notification kinds. */
    fun setTeamNotif(teamExtId: Int, types: List<String>) {
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared before it
        // ends.
        viewModelScope.launch { favorites.setTeamNotifByExternal(teamExtId, types) }
    }

    /**
     * Signs the user in if needed, then runs [action] once signed in.
     */
    fun signInThen(action: () -> Unit) {
        viewModelScope.launch {
            // Already signed in: run action at once and skip the sign-in flow.
            if (authManager.state.value is AuthState.SignedIn) {
                action()
                return@launch
            }
            authRepository.signInWithGoogle()
            // State is read again after the sign-in call; if it is not SignedIn by then, action is
            // not run.
            if (authManager.state.value is AuthState.SignedIn) action()
        }
    }

    /**
     * Toggles rather than sets, so two calls restore the previous favorite state.
     */
    fun togglePlayer(playerId: Int, name: String, photo: String, sport: String) {
        viewModelScope.launch {
            favorites.togglePlayerFavorite(playerId, name, photo, sport)
        }
    }

    /** Toggles follow on a team by its external id. */
    fun toggleTeamFollow(teamExtId: Int, sport: String) {
        viewModelScope.launch {
            favorites.toggleTeamByExternal(teamExtId, sport)
        }
    }
}
