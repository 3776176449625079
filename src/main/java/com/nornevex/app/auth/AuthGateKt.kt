@file:JvmName("AuthGateKt")

package com.nornevex.app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.di.ServiceLocator

/**
 * Compose helper. Returns a holder with an [AuthGate], a flag for the
 * sheet visibility, and the sheet callbacks.
 */
@Composable
fun rememberAuthGate(
    reason: String = "Sign in to continue",
    vm: AuthViewModel = viewModel(factory = ServiceLocator.viewModelFactory),
): AuthGateHolder {
    val state by vm.authState.collectAsState()
    // Both survive recomposition and outlive gate rebuilds.
    val sheetVisible = remember { mutableStateOf(false) }
    val pending = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Keyed on state, so a new gate is built whenever the auth state changes.
    val gate = remember(state) {
        AuthGate(
            isSignedIn = { state is AuthState.SignedIn },
            showSheet = { sheetVisible.value = true },
            pendingActionState = { pending.value },
            setPending = { pending.value = it },
        )
    }

    // A new holder is built on each recomposition. onSignedIn runs the queued action, clears it,
    // and hides the sheet.
    return AuthGateHolder(
        gate = gate,
        sheetVisible = sheetVisible.value,
        reason = reason,
        onDismiss = { sheetVisible.value = false; pending.value = null },
        onSignedIn = {
            pending.value?.invoke()
            pending.value = null
            sheetVisible.value = false
        },
    )
}
