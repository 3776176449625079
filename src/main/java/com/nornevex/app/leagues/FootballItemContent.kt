/*
 * Renders one football standing row at a lazy-list index, tinted by a zone colour derived from the
 * row's description.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class FootballItemContent(
    private val items: List<StandingRow>,
    private val onTeamClick: (StandingTeam, StandingRow) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        val zoneColor = footballZoneColor(row.description)
        // Keyed on callback and row, so the handler object survives recomposition until either
        // changes.
        val onClick = remember(onTeamClick, row) { FootballTeamClick(onTeamClick, row) }
        FootballRow(row = row, zoneColor = zoneColor, onClick = onClick)
    }
}
