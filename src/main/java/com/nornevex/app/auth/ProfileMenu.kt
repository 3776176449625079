package com.nornevex.app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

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
@Suppress("unused")
private fun signOutItemContent() {
    Text("Sign out", fontSize = 14.sp)
}
