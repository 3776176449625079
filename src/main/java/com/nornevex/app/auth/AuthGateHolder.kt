/*
 * Bundles an AuthGate with sheet visibility and callbacks; RenderSheet shows the sign-in sheet
 * only while sheetVisible is true, passing reason and callbacks straight through.
 */
package com.nornevex.app.auth

import androidx.compose.runtime.Composable

/** State holder for an [AuthGate] consumed by Compose. */
data class AuthGateHolder(
    val gate: AuthGate,
    val sheetVisible: Boolean,
    val reason: String,
    val onDismiss: () -> Unit,
    val onSignedIn: () -> Unit,
){
    @Composable
        fun RenderSheet() {
        if (sheetVisible) {
                SignInBottomSheet(
                reason = reason,
                onDismiss = onDismiss,
                onSignedIn = onSignedIn,
            )
        }
        }
}
