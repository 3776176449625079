/*
 * Renders the cricket standing row at a lazy-list index; the item scope parameter goes unused.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CricketItemContent(
    private val items: List<CricketStandingRow>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = CricketRow(items[index])
}
