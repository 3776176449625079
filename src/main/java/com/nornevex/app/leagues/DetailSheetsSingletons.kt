/*
 * Stateless item bodies for a detail sheet's lazy list: fixed spacers, section headers, a red
 * "Currently sidelined" status row with a divider under it, and a centred placeholder for when
 * there are no matches. Every function is a LazyItemScope extension, so it can only be called from
 * inside an item block of a lazy list. The two all-caps headers share one text style and differ
 * only in top padding. The two match headers delegate to MatchesSectionHeader.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.topSpacer() { Spacer(Modifier.height(24.dp)) }

@Composable
internal fun LazyItemScope.recentResultsHeader() {
    // Adds 6 dp above the shared section header; upcomingHeader calls the same header without this
    // gap.
    Spacer(Modifier.height(6.dp))
    MatchesSectionHeader("Recent results")
}

@Composable
internal fun LazyItemScope.clubsHeader() {
    // Same style as transfersHeader except for the top padding (4 dp here against 14 dp there), so
    // this header sits closer to the item above it.
    Text(
        "CLUBS",
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.5.sp,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 4.dp, bottom = 6.dp),
    )
}

@Composable
internal fun LazyItemScope.upcomingHeader() {
    MatchesSectionHeader("Upcoming")
}

@Composable
internal fun LazyItemScope.transfersHeader() {
    Text(
        "TRANSFERS",
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.5.sp,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 14.dp, bottom = 6.dp),
    )
}

@Composable
internal fun LazyItemScope.currentlySidelinedSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Red status dot in front of the label.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(Color(0xFFEF5350)),
        )
        // Gap between the dot and the label; the label reuses the dot's colour value.
        Spacer(Modifier.width(8.dp))
        Text(
            "Currently sidelined",
            color = Color(0xFFEF5350),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    // Sits outside the Row, so it spans the item's full width below the label, and its 8 dp bottom
    // padding separates it from the next item.
    HorizontalDivider(
        modifier = Modifier.padding(bottom = 8.dp),
        thickness = 0.4.dp,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
    )
}

/** Centered muted "No matches available" placeholder. */
@Composable
internal fun LazyItemScope.noMatchesPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Muted to 60% of onSurface, the same alpha the tab-level Empty messages use.
        Text(
            "No matches available",
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        )
    }
}
