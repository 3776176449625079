/*
 * Renders one highlight search result per lazy-list index: a row that opens the highlight on
 * click, then a divider.
 */
package com.nornevex.app.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.nornevex.app.data.model.HighlightItem

/**
 * An index outside items throws; every row, the last included, ends with a divider in the outline
 * color at 20% opacity.
 */
internal fun SearchHighlightContent(
    items: List<HighlightItem>,
    context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    SearchHighlightRow(item = item, onClick = { openHighlightFromSearch(context, item) })
    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
}
