package com.nornevex.app.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.nornevex.app.di.ServiceLocator

/**
 * The account button of the main top bar. A tap opens a small menu: signed out, its
 * "Sign in / Sign up" row closes the menu and shows the sign-in sheet; signed in, it shows the
 * user and a "Sign out" row.
 */
@Composable
fun ProfileMenu(viewModel: AuthViewModel = viewModel(factory = ServiceLocator.viewModelFactory)) {
    val authState by viewModel.authState.collectAsState()
    var menuExpanded by remember { mutableStateOf(false) }
    var sheetVisible by remember { mutableStateOf(false) }

    // The Box anchors the menu to the button. Its glyph is Material's own art, not a placeholder
    // image, so it needs no word; "Account" names it to screen readers.
    Box {
        IconButton(onClick = { menuExpanded = true }) { Icon(Icons.Filled.AccountCircle, "Account") }
        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
            when (val state = authState) {
                is AuthState.SignedIn -> SignedInContent(state) {
                    menuExpanded = false
                    viewModel.signOut()
                }
                AuthState.Anonymous -> TextButton(onClick = {
                    menuExpanded = false
                    sheetVisible = true
                }) { signInRowContent() }
            }
        }
    }
    if (sheetVisible) SignInBottomSheet(onDismiss = { sheetVisible = false }, viewModel = viewModel)
}

/** The signed-in user (photo, name, email) above the "Sign out" row, which runs [onSignOut]. */
@Composable
private fun SignedInContent(user: AuthState.SignedIn, onSignOut: () -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Name, email and photo may each be missing; a null photo loads nothing.
        AsyncImage(model = user.photoUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        Spacer(Modifier.width(12.dp))
        Column {
            user.displayName?.let { Text(it, fontWeight = FontWeight.Bold, fontSize = 14.sp) }
            user.email?.let { Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
    }
    HorizontalDivider()
    DropdownMenuItem(text = { signOutItemContent() }, leadingIcon = { logoutIconContent() }, onClick = onSignOut)
}

// =============================================================
// Profile menu glyphs.
// =============================================================

/** Logout glyph for the profile screen's "Sign out" row. */
@Composable
private fun logoutIconContent() {
    // No content description because the row's "Sign out" text already labels it. The error tint
    // sets it apart from the other rows.
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.Logout,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
}

/** Content of the "Sign in / Sign up" profile row. */
@Composable
private fun RowScope.signInRowContent() {
    // The RowScope receiver means this can only be called inside a Row.
    Text("Sign in / Sign up", fontWeight = FontWeight.Bold, fontSize = 14.sp)
}

/** Label of the "Sign out" action. */
@Composable
private fun signOutItemContent() {
    Text("Sign out", fontSize = 14.sp)
}
