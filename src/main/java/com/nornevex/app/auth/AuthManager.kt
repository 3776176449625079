package com.nornevex.app.auth

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

/**
 * Wraps Firebase Auth + the new Android Credential Manager Google flow.
 */
class AuthManager(private val context: Context) {

    private val firebaseAuth: FirebaseAuth = Firebase.auth
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    /**
     * Seeded from currentUser so collectors see an already-restored session before the listener's
     * first callback.
     */
    private val _state = MutableStateFlow(toState(firebaseAuth.currentUser))
    val state: StateFlow<AuthState> = _state.asStateFlow()

    init {
        // Stream Firebase auth-state changes into our state flow.
        firebaseAuth.addAuthStateListener { auth ->
            _state.value = toState(auth.currentUser)
        }
    }

    private fun toState(user: FirebaseUser?): AuthState =
        if (user == null) AuthState.Anonymous
        else AuthState.SignedIn(
            uid = user.uid,
            displayName = user.displayName,
            email = user.email,
            photoUrl = user.photoUrl?.toString(),
        )

    /**
     * ID token for the currently-signed-in user, or null if anonymous.
     */
    suspend fun idToken(forceRefresh: Boolean = false): String? {
        val user = firebaseAuth.currentUser ?: return null
        // Any failure yields null, the same result as having no signed-in user.
        return runCatching { user.getIdToken(forceRefresh).await().token }
            .onFailure { Log.w(TAG, "idToken() failed", it) }
            .getOrNull()
    }

    /**
     * Drive the modern Credential Manager "Sign in with Google" flow and
     * sign in to Firebase with the resulting Google credential.
     *
     * Returns success/failure as a [Result].
     */
    suspend fun signInWithGoogle(activity: Activity? = null): Result<Unit> = runCatching<Unit> {
        // An explicitly passed Activity takes precedence over ActivityProvider.current.
        val act = activity ?: ActivityProvider.current
            ?: throw IllegalStateException(
                "No foreground Activity available to launch Google sign-in",
            )
        // Pull the OAuth web client id from the google-services.json
        // generated resources.
        val webClientId = context.getString(
            context.resources.getIdentifier(
                "default_web_client_id",
                "string",
                context.packageName,
            ),
        )
        check(webClientId.isNotBlank()) {
            "default_web_client_id missing — confirm google-services.json has oauth_client client_type: 3"
        }

        // Pop the Credential Manager sheet. `setFilterByAuthorizedAccounts(false)`
        // shows all Google accounts on the device.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(webClientId)
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Suspends until the user picks an account or dismisses the sheet; dismissal and having no
        // accounts both throw, and recoverCatching below maps those to SignInCancelledException.
        val response = credentialManager.getCredential(act, request)
        val cred = response.credential
        // Google sign-in arrives as a CustomCredential tagged with the Google ID-token type; any
        // other credential is rejected before parsing.
        if (cred !is CustomCredential ||
            cred.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            throw IllegalStateException("Unexpected credential type: ${cred::class.java.simpleName}")
        }
        val googleIdToken = try {
            // Parse failures become IllegalStateException, which recoverCatching passes through
            // unchanged.
            GoogleIdTokenCredential.createFrom(cred.data).idToken
        } catch (e: GoogleIdTokenParsingException) {
            throw IllegalStateException("Failed to parse Google ID token", e)
        }

        // The null second argument is the access token; only the ID token is used.
        val firebaseCredential = GoogleAuthProvider.getCredential(googleIdToken, null)
        // No state write here: a successful sign-in fires the auth-state listener registered in
        // init, which publishes SignedIn.
        firebaseAuth.signInWithCredential(firebaseCredential).await()
    }.recoverCatching { err ->
        // Map cancellation and missing credentials onto a typed exception.
        when (err) {
            is GetCredentialCancellationException,
            is NoCredentialException,
            -> throw SignInCancelledException()
            is GetCredentialException -> throw IllegalStateException(
                "Google sign-in unavailable: ${err.message}",
                err,
            )
            else -> throw err
        }
    }

    /** Sign out both Firebase + the Google credential store. */
    suspend fun signOut() {
        // Firebase is signed out first, so a failure while clearing credential state, which is
        // ignored, still leaves the user signed out.
        firebaseAuth.signOut()
        // Tell Credential Manager to forget the previously-chosen account.
        runCatching { credentialManager.clearCredentialState(ClearCredentialStateRequest()) }
    }

    companion object {
        private const val TAG = "AuthManager"
    }
}
