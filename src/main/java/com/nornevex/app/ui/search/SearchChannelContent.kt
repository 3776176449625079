/*
 * Renders one channel search result per lazy-list index: a row that opens the channel on click,
 * then a divider.
 */
package com.nornevex.app.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.nornevex.app.data.model.Channel

/**
 * An index outside items throws; every row, the last included, ends with a divider in the outline
 * color at 20% opacity.
 */
internal fun SearchChannelContent(
    items: List<Channel>,
    context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val channel = items[index]
    SearchChannelRow(channel = channel, onClick = { openChannelFromSearch(context, channel) })
    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
}
