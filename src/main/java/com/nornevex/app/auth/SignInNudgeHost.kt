package com.nornevex.app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.data.ads.GateSession
import com.nornevex.app.data.ads.SignInNudgeManager
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.di.ServiceLocator
import kotlinx.coroutines.delay

/**
 * Mounts the soft sign-in nudge.
 *
 * Cooldown and backoff are checked by [SignInNudgeManager], so the sheet only
 * presents when it clears all gates.
 */
@Composable
fun SignInNudgeHost(
    // Pass something that changes on tab switch, so the nudge can be re-evaluated.
    triggerKey: Any? = null,
    viewModel: AuthViewModel = viewModel(
        factory = ServiceLocator.viewModelFactory
    )
) {
    val context = LocalContext.current
    val authState by viewModel.authState.collectAsState()
    var showNudge by remember { mutableStateOf(false) }
    // Set when the user taps "Sign in" on the nudge, so the dismiss that follows
    // is not counted as a deliberate dismiss.
    var signInFromNudge by remember { mutableStateOf(false) }

    // The effect restarts whenever triggerKey or authState changes, which also cancels a pending
    // delay, so a tab switch or auth change re-runs every check from the top.
    LaunchedEffect(triggerKey, authState) {
        // While the sheet is up, skip re-evaluation so markShown is not recorded a second time for
        // the same showing.
        if (showNudge) return@LaunchedEffect
        if (authState !is AuthState.Anonymous) return@LaunchedEffect
        // Never stack on top of the full-screen ad gate.
        if (GateSession.fullScreenGateShown) return@LaunchedEffect
        if (!FirebaseManager.signInNudgeEnabled()) return@LaunchedEffect
        if (!SignInNudgeManager.shouldShow(
                context = context,
                intervalHours = FirebaseManager.signInNudgeIntervalHours(),
                backoffAfter = FirebaseManager.signInNudgeBackoffAfter(),
                backoffHours = FirebaseManager.signInNudgeBackoffHours()
            )
        ) return@LaunchedEffect

        // Short delay before showing.
        delay(600)

        // Re-check auth state after the delay — if the user signed in during
        // the wait, don't show.
        if (authState is AuthState.Anonymous) {
            // Recorded at the moment of showing, so the next shouldShow call measures its interval
            // from here even if the sheet is never dismissed.
            SignInNudgeManager.markShown(context)
            showNudge = true
        }
    }

    // If the user signs in while the sheet is open, dismiss it.
    LaunchedEffect(authState) {
        if (authState is AuthState.SignedIn) {
            // This also runs on first composition when the user is already signed in, clearing any
            // backoff streak.
            SignInNudgeManager.resetOnSignIn(context)
            showNudge = false
        }
    }

    if (showNudge) {
        // A blank remote message falls back to the built-in text.
        val message = FirebaseManager.signInNudgeMessage()
            .ifBlank { "Sign in to follow your favourite teams and players." }
        SignInBottomSheet(
            message = message,
            onDismiss = {
                // Only a dismiss that did not start a sign-in counts as a
                // deliberate dismiss.
                if (!signInFromNudge) {
                    SignInNudgeManager.markDismissed(context)
                }
                signInFromNudge = false
                showNudge = false
            },
            onSignInClick = {
                signInFromNudge = true
                // User engaged — reset the backoff streak now.
                SignInNudgeManager.resetOnSignIn(context)
            }
        )
    }
}
