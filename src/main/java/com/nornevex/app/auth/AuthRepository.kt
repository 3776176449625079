package com.nornevex.app.auth

import android.app.Activity
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.nornevex.app.auth.data.AuthApi
import com.nornevex.app.auth.data.AuthRegisterRequest
import com.nornevex.app.auth.data.AuthUnregisterRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.tasks.await

/**
 * AuthRepository — connects the sign-in state held by [AuthManager] with the
 * backend's register/unregister endpoints.
 *
 * **Sign-in flow**:
 *   1. AuthManager provides the Firebase ID token.
 *   2. AuthRepository sends it to the backend together with the FCM token.
 *
 * **Sign-out flow**:
 *   1. Unregister the FCM token at the backend.
 *   2. Call AuthManager.signOut() to clear the local Firebase session.
 *
 * The ID token is always requested through [AuthManager.idToken] with
 * forceRefresh=false.
 */
class AuthRepository(
    private val authManager: AuthManager,
    private val authApi: AuthApi,
) {

    companion object {
        private const val TAG = "AuthRepository"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Re-register FCM token with backend whenever the user signs in
        scope.launch {
            authManager.state.collect { state ->
                if (state is AuthState.SignedIn) {
                    // Each registration runs in its own child so collection continues.
                    // SupervisorJob keeps a failure from cancelling the collector.
                    scope.launch { runCatching { registerWithBackend() } }
                }
            }
        }
    }

    /**
     * Registers the signed-in user and the current FCM token with the backend.
     * Registers without an FCM token if none is available.
     */
    suspend fun registerWithBackend(): Result<Unit> = runCatching {
        val idToken = authManager.idToken(false)
            ?: error("Not signed in — no ID token available")

        // Any failure fetching the FCM token becomes null instead of failing registration.
        val fcmToken = runCatching { FirebaseMessaging.getInstance().token.await() }
            .getOrNull()
        if (fcmToken == null) {
            Log.w(TAG, "FCM token unavailable — registering without it")
        }

        val response = authApi.register(
            bearer = "Bearer $idToken",
            body = AuthRegisterRequest(
                fcmToken = fcmToken,
                deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
                appVersion = "2.3.20",
            ),
        )

        // A reply with ok=false turns into a failed Result, like a thrown network error.
        if (!response.ok) error("Backend rejected register: ${response.error}")
        // Only the first 20 characters of the FCM token are logged.
        Log.d(TAG, "Backend register OK — uid=${response.user?.uid} fcm=${fcmToken?.take(20)}…")
    }

    /**
     * Sign in with Google then register with backend.
     * Returns the sign-in failure if sign-in fails; a failed backend
     * registration is ignored.
     */
    suspend fun signInWithGoogle(activity: Activity? = null): Result<Unit> {
        authManager.signInWithGoogle(activity).getOrElse { return Result.failure(it) }
        // The registration result is discarded, so sign-in success never depends on the backend.
        runCatching { registerWithBackend() }
        return Result.success(Unit)
    }

    /**
     * Unregisters the FCM token at the backend, then signs out locally.
     * Sign-out always completes even if the backend call fails.
     */
    suspend fun signOut() {
        runCatching {
            // With no ID token the backend call is skipped and only the local sign-out runs.
            authManager.idToken(false)?.let { idToken ->
                val fcmToken = FirebaseMessaging.getInstance().token.await()
                val response = authApi.unregister(
                    bearer = "Bearer $idToken",
                    body = AuthUnregisterRequest(fcmToken = fcmToken!!),
                )
                Log.d(TAG, "Backend unregister — ok=${response.ok} deleted=${response.deleted}")
            }
        }.onFailure {
            Log.w(TAG, "Backend unregister failed — proceeding with local sign-out: ${it.message}")
        }
        // Local sign-out runs last because the unregister call above needs an ID token from the
        // still-active session.
        authManager.signOut()
    }
}
