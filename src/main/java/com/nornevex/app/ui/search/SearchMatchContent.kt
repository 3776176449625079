/*
 * Renders one match search result per lazy-list index: a row that opens the match on click, then a
 * divider.
 */
package com.nornevex.app.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.nornevex.app.data.model.MatchItem

/**
 * An index outside items throws; every row, the last included, ends with a divider in the outline
 * color at 20% opacity.
 */
internal fun SearchMatchContent(
    items: List<MatchItem>,
    context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val match = items[index]
    SearchMatchRow(match = match, onClick = { openMatchFromSearch(context, match) })
    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
}
