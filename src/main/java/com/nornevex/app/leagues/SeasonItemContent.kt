/*
 * Shows the season at a list position as a card that passes that entry to onOpenTable when the
 * card's action fires.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SeasonItemContent(
    private val items: List<SeasonEntry>,
    private val onOpenTable: (SeasonEntry) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        SeasonCard(item) { onOpenTable(item) }
    }
}
