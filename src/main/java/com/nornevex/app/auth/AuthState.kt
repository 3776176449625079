package com.nornevex.app.auth

/**
 * Sign-in state consumed by the UI.
 */
sealed interface AuthState {
    /**
     * A single shared instance is the state whenever no user is signed in.
     */
    data object Anonymous : AuthState
    /**
     * Only uid is required; name, email and photo may be null.
     */
    data class SignedIn(
        val uid: String,
        val displayName: String?,
        val email: String?,
        val photoUrl: String?,
    ) : AuthState
}
