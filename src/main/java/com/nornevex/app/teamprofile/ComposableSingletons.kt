/*
 * Holds fixed list item bodies as top-level composable lambdas with a LazyItemScope receiver,
 * ready to pass as item content. They take no arguments and keep no state, so one instance serves
 * every composition.
 */
package com.nornevex.app.teamprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Fixed lazy list items of the team hub sheet.
internal val teamHubSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val upcomingHeaderItem: @Composable LazyItemScope.() -> Unit = {
    MatchesSectionHeader("Upcoming")
}

/**
 * The 6dp spacer sits above the heading, giving this section extra room compared with the upcoming
 * heading.
 */
internal val recentResultsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(6.dp))
    MatchesSectionHeader("Recent results")
}

internal val noMatchesItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Dims the message to 60% opacity of the onSurface color.
        Text(
            "No matches available",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontSize = 13.sp,
        )
    }
}
