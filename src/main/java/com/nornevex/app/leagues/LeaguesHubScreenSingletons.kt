/*
 * Small building blocks for the leagues hub: four fixed-height spacers (24 dp large, 8 dp small)
 * that can only be called inside a lazy item, plus the search field's placeholder text and search
 * icon. The two search pieces have no receiver, so they can be placed in any composable slot, and
 * both take onSurfaceVariant from the current theme.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.hubSpacerLargeA() { Spacer(Modifier.height(24.dp)) }

@Composable
internal fun searchPlaceholderText() {
    Text(
        "Find a league or country",
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
internal fun LazyItemScope.hubSpacerSmallA() { Spacer(Modifier.height(8.dp)) }

@Composable
internal fun LazyItemScope.hubSpacerLargeB() { Spacer(Modifier.height(24.dp)) }

@Composable
internal fun searchIcon() {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        Icons.Filled.Search,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
internal fun LazyItemScope.hubSpacerSmallB() { Spacer(Modifier.height(8.dp)) }
