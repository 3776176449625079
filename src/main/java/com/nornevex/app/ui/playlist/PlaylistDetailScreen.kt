@file:JvmName("PlaylistDetailActivityKt")

package com.nornevex.app.ui.playlist

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.nornevex.app.data.model.M3uChannel
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.compose.EmptyState
import com.nornevex.app.ui.component.TeamLogo
import kotlinx.coroutines.launch

// Named by class so this screen does not depend on the player package (see ui.compose.LiveScreen).
private const val PLAYER_ACTIVITY = "com.nornevex.app.ui.player.PlayerActivity"

/** An M3U entry as the player's one stream; any "|Header=value" part stays on the URL for the player. */
fun m3uStreams(channel: M3uChannel): List<Stream> =
    listOf(Stream(0, 0, channel.name, "hls", channel.url, null, null, null, 0))

/** [closeAfter] also finishes the calling activity, for callers that only pick a channel. */
fun openM3uChannel(context: Context, channel: M3uChannel, closeAfter: Boolean) {
    context.startActivity(
        android.content.Intent().setClassName(context, PLAYER_ACTIVITY)
            .putExtra("match_title", channel.name)
            .putExtra("streams_json", Gson().toJson(m3uStreams(channel))),
    )
    if (closeAfter) (context as? Activity)?.finish()
}

internal fun openChannelClick(context: Context, channel: M3uChannel): () -> Unit = OpenChannelAction(context, channel)

internal fun selectChannelLongClick(channel: M3uChannel, selected: MutableState<M3uChannel?>): () -> Unit =
    SelectChannelMenuAction(channel, selected)

internal fun selectGroupClick(
    group: String,
    viewModel: PlaylistDetailViewModel,
    selectedGroup: MutableState<String?>,
    showFavsOnly: MutableState<Boolean>,
): () -> Unit = SelectGroupAction(group, viewModel, selectedGroup, showFavsOnly)

internal fun groupChipLabel(count: Int, group: String): @Composable () -> Unit = { GroupCountLabel(group, count) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistDetailScreen(playlistName: String, playlistUrl: String, viewModel: PlaylistDetailViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val channels by viewModel.channels.observeAsState(emptyList())
    val groups by viewModel.groups.observeAsState(emptyList())
    val groupCounts = viewModel.groupCounts.observeAsState(emptyMap())
    val favourites = viewModel.favourites.observeAsState()
    val loading by viewModel.loading.observeAsState(false)
    val error by viewModel.error.observeAsState()
    val selectedGroup = remember { mutableStateOf<String?>(null) }
    val showFavsOnly = remember { mutableStateOf(false) }
    val selectedChannel = remember { mutableStateOf<M3uChannel?>(null) }
    val asGrid = remember { mutableStateOf(true) }
    val searchActive = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val sortMenu = remember { mutableStateOf(false) }
    val searchFocus = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // A configuration change keeps the view model's list, so the playlist is fetched once.
    LaunchedEffect(playlistUrl) { if (viewModel.channels.value.isNullOrEmpty()) viewModel.loadM3u(playlistUrl) }
    LaunchedEffect(searchActive.value) { if (searchActive.value) focusSearchEffect(this, searchFocus) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { ComposableSingletonsPlaylistDetailActivity.backIconContent() }
            Text(playlistName, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
            IconButton(onClick = { searchActive.value = !searchActive.value }) { Icon(Icons.Default.Search, "Search") }
            IconButton(onClick = { asGrid.value = !asGrid.value }) {
                Icon(if (asGrid.value) Icons.Default.ViewList else Icons.Default.GridView, if (asGrid.value) "List" else "Grid")
            }
            Box {
                IconButton(onClick = { sortMenu.value = true }) { ComposableSingletonsPlaylistDetailActivity.sortIconContent() }
                DropdownMenu(expanded = sortMenu.value, onDismissRequest = { sortMenu.value = false }) {
                    SortOrder.entries.forEach { order ->
                        DropdownMenuItem(text = { Text(order.label) }, onClick = { sortMenu.value = false; viewModel.setSortOrder(order) })
                    }
                }
            }
            IconButton(onClick = { viewModel.loadM3u(playlistUrl, forceRefresh = true) }) {
                ComposableSingletonsPlaylistDetailActivity.refreshIconContent()
            }
        }
        if (searchActive.value) OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it; viewModel.setQuery(it) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).focusRequester(searchFocus)
                .onPreviewKeyEvent(SearchKeyHandler(focusManager, searchActive)),
            singleLine = true,
            placeholder = { ComposableSingletonsPlaylistDetailActivity.searchHintContent() },
            leadingIcon = { ComposableSingletonsPlaylistDetailActivity.leadingIconContent() },
            trailingIcon = if (query.value.isEmpty()) null else {
                { IconButton(onClick = { query.value = ""; viewModel.setQuery("") }) { ComposableSingletonsPlaylistDetailActivity.clearIconContent() } }
            },
        )
        LazyRow(contentPadding = PaddingValues(12.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item(key = "all") {
                FilterChip(selected = selectedGroup.value == null && !showFavsOnly.value, label = { Text("All") }, onClick = {
                    selectedGroup.value = null; showFavsOnly.value = false
                    viewModel.setGroup(null); viewModel.setFavouritesOnly(false)
                })
            }
            item(key = "favourites") {
                FilterChip(selected = showFavsOnly.value, label = { Text("Favourites") }, onClick = {
                    showFavsOnly.value = !showFavsOnly.value; viewModel.setFavouritesOnly(showFavsOnly.value)
                })
            }
            val content = PlaylistGroupItemContent(groups, viewModel, selectedGroup, showFavsOnly, groupCounts)
            items(
                groups.size,
                key = PlaylistGroupItemsKey({ "g:$it" }, groups),
                contentType = PlaylistGroupItemsContentType(PlaylistGroupItemsDefaultKey, groups),
            ) { index -> content(this, index) }
        }
        when {
            loading && channels.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            error != null && channels.isEmpty() -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                EmptyState(error ?: "")
                Button(onClick = { viewModel.loadM3u(playlistUrl, forceRefresh = true) }) {
                    with(ComposableSingletonsPlaylistDetailActivity) { tryAgainButtonContent() }
                }
            }
            channels.isEmpty() -> EmptyState(if (showFavsOnly.value) "No favourite channels yet" else "No channels found")
            asGrid.value -> LazyVerticalGrid(GridCells.Adaptive(104.dp), contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val list = channels
                items(
                    list.size,
                    key = ChannelGridKey({ "${it.url}#${it.name}" }, list),
                    span = ChannelGridSpan({ _, _ -> GridItemSpan(1) }, list),
                    contentType = ChannelGridContentType(ChannelGridDefaultContentType, list),
                ) { index -> ChannelGridItemContent(this, index, list, context, viewModel, favourites, selectedChannel) }
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                val list = channels
                val content = PlaylistChannelItemContent(list, context, favourites, selectedChannel)
                items(
                    list.size,
                    key = PlaylistChannelItemsKey({ (it as M3uChannel).let { c -> "${c.url}#${c.name}" } }, list),
                    contentType = PlaylistChannelItemsContentType(PlaylistChannelItemsDefaultKey, list),
                ) { index -> content(this, index) }
            }
        }
    }

    val picked = selectedChannel.value
    if (picked != null) {
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        LaunchedEffect(picked) { showSheetEffect(this, sheetState) }
        val close = { scope.launch { hideSheetEffect(this, sheetState) }.invokeOnCompletion { selectedChannel.value = null } }
        ModalBottomSheet(onDismissRequest = { selectedChannel.value = null }, sheetState = sheetState) {
            val isFav = favourites.value.orEmpty().contains(picked.url)
            val open = remember(context, picked) { OpenChannelMenuAction(context, picked) }
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(picked.name, style = MaterialTheme.typography.titleMedium)
                if (picked.group.isNotBlank()) Text(picked.group, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(8.dp))
                TextButton(onClick = { open(); close() }) { Text("Play") }
                TextButton(onClick = { viewModel.toggleFavourite(picked.url); close() }) {
                    Text(if (isFav) "Remove from favourites" else "Add to favourites")
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun M3uChannelGridItem(channel: M3uChannel, isFav: Boolean, onOpen: () -> Unit, onSelect: () -> Unit, onToggle: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Box {
        Column(
            Modifier.fillMaxWidth().background(cs.surface, RoundedCornerShape(12.dp))
                .combinedClickable(onClick = onOpen, onLongClick = onSelect).padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TeamLogo(channel.logo, sizeDp = 48.dp)
            Spacer(Modifier.height(6.dp))
            Text(channel.name, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge, color = cs.onSurface)
        }
        IconButton(onClick = onToggle, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(if (isFav) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                if (isFav) "Remove favourite" else "Add favourite", tint = if (isFav) cs.primary else cs.onSurfaceVariant)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun M3uChannelListItem(channel: M3uChannel, isFav: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (channel.channelNumber.isNotBlank()) {
            Text(channel.channelNumber, Modifier.width(32.dp), color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        }
        TeamLogo(channel.logo, sizeDp = 36.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(channel.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall, color = cs.onBackground)
            if (channel.group.isNotBlank()) Text(channel.group, style = MaterialTheme.typography.bodySmall, color = cs.onSurfaceVariant)
        }
        if (isFav) Icon(Icons.Filled.Favorite, "Favourite", tint = cs.primary)
    }
    HorizontalDivider(color = cs.outline.copy(alpha = 0.2f))
}
