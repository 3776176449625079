package com.nornevex.app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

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
