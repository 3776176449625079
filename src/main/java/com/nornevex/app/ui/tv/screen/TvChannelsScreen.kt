package com.nornevex.app.ui.tv.screen

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.nornevex.app.data.model.Channel
import com.nornevex.app.ui.channels.ChannelsViewModel
import com.nornevex.app.ui.tv.TvModeActivity
import com.nornevex.app.ui.tv.TvRow
import com.nornevex.app.ui.tv.buildRows

/**
 * Every channel of every category as a grid, numbered the way TvModeActivity numbers its rail, so
 * the number seen here is the number to type there. A channel opens TvModeActivity tuned to it.
 */
@Composable
fun TvChannelsScreen(model: ChannelsViewModel = viewModel()) {
    val categories by model.categories.observeAsState(emptyList())
    val loading by model.loading.observeAsState(true)
    val context = LocalContext.current
    val firstFocus = remember { FocusRequester() }
    val rows = remember(categories) { buildRows(categories, -1) }

    // requestFocus throws until the first card is attached; focus then stays on the rail.
    LaunchedEffect(rows.isNotEmpty()) {
        if (rows.isNotEmpty()) runCatching { firstFocus.requestFocus() }
    }

    Box(Modifier.fillMaxSize()) {
        when {
            loading && rows.isEmpty() -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(52.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp
            )
            rows.isEmpty() -> Text(
                "No channels available",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                style = MaterialTheme.typography.titleMedium
            )
            else -> LazyVerticalGrid(
                columns = GridCells.Adaptive(168.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                populateChannelGrid(rows, context, firstFocus)
            }
        }
    }
}

/** A full-width header at each category's first row, then one card per channel. */
internal fun LazyGridScope.populateChannelGrid(rows: List<TvRow>, context: Context, firstFocus: FocusRequester) {
    rows.forEachIndexed { index, row ->
        row.categoryTitle?.let { title ->
            item(key = "header_${index}", span = { GridItemSpan(maxLineSpan) }) {
                Text(
                    title.uppercase(),
                    modifier = Modifier.padding(top = 12.dp, bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
        item(key = "channel_${row.channel.id}_$index") {
            TvChannelCard(
                row,
                if (index == 0) Modifier.focusRequester(firstFocus) else Modifier
            ) { openChannel(context, row.channel) }
        }
    }
}

@Composable
private fun TvChannelCard(row: TvRow, modifier: Modifier, onClick: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .then(if (focused) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier)
            // A channel without streams has nothing to play, so it is shown but not clickable.
            .clickable(source, null, enabled = row.hasStream, onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(model = row.channel.logo, contentDescription = null, modifier = Modifier.size(56.dp))
        Spacer(Modifier.height(8.dp))
        Text(
            "${row.number}  ${row.channel.name}",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = if (row.hasStream) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

private fun openChannel(context: Context, channel: Channel) {
    context.startActivity(
        Intent(context, TvModeActivity::class.java).putExtra(TvModeActivity.EXTRA_CHANNEL_ID, channel.id)
    )
}
