package com.nornevex.app.auth

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that exposes the sign-in state and sign-in errors to the Compose UI.
 */
class AuthViewModel(
    private val authRepo: AuthRepository,
    val authManager: AuthManager,
) : ViewModel() {

    /** Current sign-in state, taken from [AuthManager]. */
    val authState: StateFlow<AuthState> = authManager.state

    /** True while a sign-in is running. */
    private val _signInInFlight = MutableStateFlow(false)
    val signInInFlight: StateFlow<Boolean> = _signInInFlight.asStateFlow()

    /** Last error to surface to the user; cleared after [dismissError] is called. */
    private val _signInError = MutableStateFlow<String?>(null)
    val signInError: StateFlow<String?> = _signInError.asStateFlow()

    fun dismissError() { _signInError.value = null }

    /**
     * Trigger Google sign-in. Calls made while one is in flight are ignored.
     */
    @Suppress("unused") fun signInWithGoogle(activity: Activity? = null) {
        // Only one sign-in runs at a time; the flag is cleared in the coroutine once a result
        // arrives.
        if (_signInInFlight.value) return
        // Clear any earlier error so it doesn't outlive a new attempt.
        _signInError.value = null
        _signInInFlight.value = true
        viewModelScope.launch {
            val result = authRepo.signInWithGoogle(activity)
            result.exceptionOrNull()?.let { t ->
                if (t !is SignInCancelledException) {
                    // Generic text is used when the exception carries no message.
                    _signInError.value = t.message ?: "Sign-in failed"
                }
                // Cancellation is silent — user dismissed the picker on purpose.
            }
            // Reset after success and failure alike, so the next tap can start a sign-in.
            _signInInFlight.value = false
        }
    }

    /** Sign out. */
    @Suppress("unused") fun signOut() {
        // Nothing changes here; authState follows authManager.state.
        viewModelScope.launch { authRepo.signOut() }
    }
}
