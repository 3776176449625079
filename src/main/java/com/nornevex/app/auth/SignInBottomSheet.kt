package com.nornevex.app.auth

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.di.ServiceLocator

// =============================================================
// Sign-in bottom sheet decorations.
// =============================================================

/** "Maybe later" label rendered in the sign-in sheet's row actions. */
@Composable
private fun RowScope.maybeLaterContent() {
    // The onSurfaceVariant colour keeps this secondary action muted. It can only be used inside a
    // Row.
    Text(
        "Maybe later",
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Sign-in sheet shared by the auth gate (a [reason] for the gated action, [onSignedIn] runs it)
 * and the soft nudge (a [message], [onSignInClick] tells it the user engaged).
 *
 * Signing in goes through [AuthViewModel.signInWithGoogle], which also registers the device with
 * the backend. Once the state turns SignedIn the sheet reports [onSignedIn] and then [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignInBottomSheet(
    onDismiss: () -> Unit,
    reason: String = "",
    message: String = "",
    onSignedIn: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    viewModel: AuthViewModel = viewModel(factory = ServiceLocator.viewModelFactory),
) {
    val authState by viewModel.authState.collectAsState()
    val inFlight by viewModel.signInInFlight.collectAsState()
    val error by viewModel.signInError.collectAsState()
    val activity = LocalContext.current as? Activity
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // onSignedIn comes first: the gate's onDismiss drops the pending action it would run.
    LaunchedEffect(authState) {
        if (authState is AuthState.SignedIn) {
            onSignedIn()
            onDismiss()
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(reason.ifBlank { "Sign in" }, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (message.isNotBlank()) {
                Text(message, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Button(
                onClick = {
                    onSignInClick()
                    viewModel.signInWithGoogle(activity)
                },
                enabled = !inFlight,
                modifier = Modifier.fillMaxWidth(),
            ) {
                if (inFlight) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text("Continue with Google", fontWeight = FontWeight.SemiBold)
                }
            }
            error?.let {
                Text(it, fontSize = 13.sp, color = MaterialTheme.colorScheme.error)
            }
            TextButton(onClick = {
                viewModel.dismissError()
                onDismiss()
            }) { maybeLaterContent() }
        }
    }
}
