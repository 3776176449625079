/*
 * Draws the round-filter chip for items[index], followed by a 6dp gap. The chip is selected when
 * its round string equals roundFilter, and clicking stores that string in roundFilter.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

internal class RoundChipItem(
    private val items: List<String>,
    private val roundFilter: MutableState<String>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val round = items[index]
        // A blank or whitespace-only round is shown as a dash, but selection and the click still
        // use the raw string.
        val displayRoundName = if (round.isBlank()) "—" else round
        val isSelected = round == roundFilter.value
        // Keyed only on round, so the roundFilter captured the first time this round is composed
        // stays in use.
        val rmRoundFilterChipClick = remember(round) { RoundFilterChipClick(round, roundFilter) }
        Chip(displayRoundName, isSelected, rmRoundFilterChipClick)
        Spacer(Modifier.width(6.dp))
    }
}
