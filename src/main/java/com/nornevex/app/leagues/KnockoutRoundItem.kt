/*
 * Draws one knockout-round chip per index, followed by a 6dp gap. The label comes from
 * koDisplayName applied to the pair's first element, and the chip is selected when its index
 * equals focusRound. Clicking sets focusRound to that index.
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

internal class KnockoutRoundItem(
    private val items: List<Pair<String, *>>,
    private val focusRound: MutableState<Int>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val roundLabel = koDisplayName(items[index].first)
        val isSelected = index == focusRound.value
        // Keyed on focusRound and index, so the same click object is reused across recompositions
        // until either one changes.
        val rmKnockoutRoundChipClick = remember(focusRound, index) { KnockoutRoundChipClick(index, focusRound) }
        Chip(roundLabel, isSelected, rmKnockoutRoundChipClick)
        Spacer(Modifier.width(6.dp))
    }
}
