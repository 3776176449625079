package com.nornevex.app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.data.model.Category
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.Playlist
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.channels.ChannelsViewModel
import com.nornevex.app.ui.component.TeamLogo

fun categoryKey(c: Category): Any = c.id
fun channelKey(c: Channel): Any = c.id

/** A channel's first stream by position; favourites are kept by this URL. */
fun categoryDetailScreenUrlOf(c: Channel): String =
    c.streams.minByOrNull { it.position }?.stream_url.orEmpty()

/** The channel's streams in the player's shape, in the channel's order. */
fun channelStreams(channel: Channel): List<Stream> = channel.streams.sortedBy { it.position }.map { cs ->
    Stream(cs.id, 0, cs.title, "hls", cs.stream_url, null, null, null, cs.position)
}

fun openChannel(context: Context, channel: Channel) {
    if (channel.streams.isEmpty()) {
        Toast.makeText(context, "No stream available for this channel", Toast.LENGTH_SHORT).show()
        return
    }
    context.startActivity(playerIntent(context, channel.name, channelStreams(channel)))
}

fun openPlaylistAction(context: Context, playlist: Playlist): () -> Unit = PlaylistDetailOpenAction(context, playlist)

/** Channels of every category whose name holds [query] and, when asked, only favourites. */
fun searchChannels(categories: List<Category>, query: String, favourites: Set<String>, favouritesOnly: Boolean): List<Channel> =
    categories.sortedBy { it.position }.flatMap { it.channels.sortedBy { c -> c.position } }.distinctBy { it.id }
        .filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
        .filter { !favouritesOnly || favourites.contains(categoryDetailScreenUrlOf(it)) }

// ── Actions ────────────────────────────────────────────────────────────────────

fun closeCategoryAction(vm: ChannelsViewModel) = vm.closeCategory()

fun refreshCategoriesAction(vm: ChannelsViewModel) {
    vm.clearError()
    vm.refreshCategories()
}

fun playChannelAndDismiss(context: Context, channel: Channel, sheet: MutableState<Channel?>) {
    sheet.value = null
    openChannel(context, channel)
}

fun copyChannelUrl(context: Context, channel: Channel, sheet: MutableState<Channel?>) {
    sheet.value = null
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText(channel.name, categoryDetailScreenUrlOf(channel)))
    Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
}

fun shareChannelUrl(context: Context, channel: Channel, sheet: MutableState<Channel?>) {
    sheet.value = null
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "${channel.name}\n${categoryDetailScreenUrlOf(channel)}")
    context.startActivity(Intent.createChooser(send, "Share channel").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Back on screen after a failed load, the lists are fetched again. */
fun handleLifecycleEvent(vm: ChannelsViewModel, source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME && vm.error.value != null) refreshCategoriesAction(vm)
}

fun observeLifecycleRefresh(owner: LifecycleOwner, vm: ChannelsViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleEventObserver { s, e -> handleLifecycleEvent(vm, s, e) }
    owner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(owner, observer)
}

fun playlistGridContent(state: State<List<Playlist>?>, context: Context, scope: LazyGridScope) {
    val items = state.value.orEmpty().sortedBy { it.position }
    if (items.isEmpty()) return
    scope.item(key = "playlists", span = { GridItemSpan(maxLineSpan) }) { SectionTitle("Playlists") }
    val content = PlaylistGridItem(items, context)
    scope.items(items.size, key = { "pl" + items[it].id }) { index -> content(this, index) }
}

// ── Screen ─────────────────────────────────────────────────────────────────────

@Composable
fun ChannelsScreen(viewModel: ChannelsViewModel = viewModel()) {
    val context = LocalContext.current
    val categories by viewModel.categories.observeAsState()
    val playlistsState = viewModel.playlists.observeAsState()
    val loading by viewModel.loading.observeAsState(true)
    val error by viewModel.error.observeAsState()
    val favourites by viewModel.favourites.observeAsState(emptySet())
    val selected by viewModel.selectedCategory.observeAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) { observeLifecycleRefresh(lifecycleOwner, viewModel, this) }
    val query = remember { mutableStateOf("") }
    val favouritesOnly = remember { mutableStateOf(false) }
    val sheetChannel = remember { mutableStateOf<Channel?>(null) }

    val category = selected
    if (category != null) {
        @Suppress("UNCHECKED_CAST")
        BackHandler(onBack = ChannelsViewModelLambda(viewModel, 0) as () -> Unit)
        CategoryDetailScreen(category, favourites, viewModel::toggleFavourite, sheetChannel) { viewModel.closeCategory() }
    } else {
        val cats = categories.orEmpty().sortedBy { it.position }
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                singleLine = true,
                placeholder = ChannelsScreenComposables.searchPlaceholder,
                leadingIcon = ChannelsScreenComposables.leadingIcon,
                trailingIcon = if (query.value.isEmpty()) null else {
                    { IconButton(onClick = { query.value = "" }, content = ChannelsScreenComposables.trailingIcon) }
                },
            )
            Row(Modifier.padding(horizontal = 12.dp)) {
                FilterChip(
                    selected = favouritesOnly.value,
                    onClick = { favouritesOnly.value = !favouritesOnly.value },
                    label = { Text("Favourites (${favourites.size})") },
                )
            }
            when {
                categories == null && loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                categories == null || (cats.isEmpty() && error != null) -> {
                    @Suppress("UNCHECKED_CAST")
                    EmptyState(error ?: "Failed to load channels", onRetry = ChannelsViewModelLambda(viewModel, 1) as () -> Unit)
                }
                query.value.isNotBlank() || favouritesOnly.value -> {
                    val found = searchChannels(cats, query.value, favourites, favouritesOnly.value)
                    if (found.isEmpty()) EmptyState(if (favouritesOnly.value) "No favourite channels yet" else "No channels found")
                    else LazyVerticalGrid(GridCells.Adaptive(104.dp), contentPadding = PaddingValues(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        val content = CategoryDetailGridItemContent(found, context, favourites, viewModel::toggleFavourite, sheetChannel)
                        items(
                            found.size,
                            key = ChannelsSecondGridKey({ channelKey(it as Channel) }, found),
                            span = ChannelsSecondGridSpan({ _, _ -> GridItemSpan(1) }, found),
                            contentType = ChannelsSecondGridContentType({ ChannelsSecondGridDefaultKey(it) ?: "channel" }, found),
                        ) { index -> content(this, index) }
                    }
                }
                else -> LazyVerticalGrid(GridCells.Adaptive(104.dp), contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    (LazyScopeBuilderLambda(playlistsState, context, 0) as LazyGridScope.() -> Unit)(this)
                    item(key = "categories", span = { GridItemSpan(maxLineSpan) }) { SectionTitle("Categories") }
                    val content = ChannelsGridItemContent(cats, viewModel)
                    items(
                        cats.size,
                        key = ChannelsGridKey({ categoryKey(it as Category) }, cats),
                        span = ChannelsGridSpan({ _, _ -> GridItemSpan(1) }, cats),
                        contentType = ChannelsGridContentType({ ChannelsGridDefaultKey(it) ?: "category" }, cats),
                    ) { index -> content(this, index) }
                }
            }
        }
    }
    ChannelSheet(context, sheetChannel)
}

@Composable
private fun CategoryDetailScreen(
    category: Category,
    favourites: Set<String>,
    onToggleFav: (String) -> Unit,
    sheetChannel: MutableState<Channel?>,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val channels = category.channels.sortedBy { it.position }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = ChannelsScreenComposables.backIcon)
            Text(category.name, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
        }
        if (channels.isEmpty()) EmptyState("No channels in this category")
        LazyVerticalGrid(GridCells.Adaptive(104.dp), contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val content = CategoryDetailGridItemContent(channels, context, favourites, onToggleFav, sheetChannel)
            items(
                channels.size,
                key = CategoryDetailGridKey({ channelKey(it as Channel) }, channels),
                span = CategoryDetailGridSpan({ _, _ -> GridItemSpan(1) }, channels),
                contentType = CategoryDetailGridContentType({ CategoryDetailGridDefaultKey(it) ?: "channel" }, channels),
            ) { index -> content(this, index) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChannelSheet(context: Context, sheetChannel: MutableState<Channel?>) {
    val channel = sheetChannel.value ?: return
    ModalBottomSheet(onDismissRequest = { sheetChannel.value = null }) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(channel.name, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = ChannelClickLambda(context, channel, sheetChannel, 0) as () -> Unit) { Text("Play") }
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = ChannelClickLambda(context, channel, sheetChannel, 1) as () -> Unit) { Text("Copy link") }
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = ChannelClickLambda(context, channel, sheetChannel, 2) as () -> Unit) { Text("Share") }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(title, Modifier.padding(vertical = 6.dp), style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onBackground)
}

// ── Cards ──────────────────────────────────────────────────────────────────────

@Composable
fun CategoryCard(category: Category, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Tile(category.logo, category.name, "${category.channels.size} channels", onClick, modifier)
}

@Composable
fun PlaylistCard(playlist: Playlist, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Tile(playlist.logo, playlist.name, "Playlist", onClick, modifier)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    channel: Channel,
    onClick: () -> Unit,
    isFavourite: Boolean,
    onLongClick: () -> Unit,
    onToggleFavourite: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val cs = MaterialTheme.colorScheme
    Box(modifier) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(cs.surface)
                .combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TeamLogo(channel.logo, sizeDp = 48.dp)
            Spacer(Modifier.height(6.dp))
            Text(channel.name, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge, color = cs.onSurface)
        }
        IconButton(onClick = onToggleFavourite, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(
                if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = if (isFavourite) "Remove favourite" else "Add favourite",
                tint = if (isFavourite) cs.primary else cs.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun Tile(logo: String?, title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier) {
    val cs = MaterialTheme.colorScheme
    Column(
        modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(cs.surface)
            .clickable(onClick = onClick).padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TeamLogo(logo, sizeDp = 48.dp)
        Spacer(Modifier.height(6.dp))
        Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge, color = cs.onSurface)
        Text(subtitle, style = MaterialTheme.typography.labelSmall, color = cs.onSurfaceVariant)
    }
}
