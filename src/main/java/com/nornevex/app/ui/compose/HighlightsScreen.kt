package com.nornevex.app.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.component.TeamLogo
import com.nornevex.app.ui.highlights.HighlightsViewModel

fun getItemKey(h: HighlightItem): Any = h.id

/** Sports in first-seen order, for the filter chips. */
fun highlightSports(list: List<HighlightItem>): List<String> = list.mapNotNull { it.sport.name }.distinct()

/** A null sport means every highlight. */
fun filterHighlights(list: List<HighlightItem>, sport: String?): List<HighlightItem> =
    if (sport == null) list else list.filter { it.sport.name == sport }

/** One stream per video link; video_urls wins over the single video_url when it has any. */
fun highlightStreams(item: HighlightItem): List<Stream> {
    val urls = item.video_urls.ifEmpty { listOfNotNull(item.video_url.takeIf { it.isNotBlank() }) }
    return urls.mapIndexed { i, url ->
        val title = item.video_titles.getOrNull(i)?.takeIf { it.isNotBlank() }
            ?: if (urls.size == 1) "Highlights" else "Link ${i + 1}"
        Stream(item.id * 100 + i, 0, title, "hls", url, null, null, null, i)
    }
}

fun openHighlight(context: Context, item: HighlightItem) {
    val streams = highlightStreams(item)
    if (streams.isEmpty()) {
        Toast.makeText(context, "Video not available yet", Toast.LENGTH_SHORT).show()
        return
    }
    context.startActivity(playerIntent(context, "${item.team1.name.orEmpty()} vs ${item.team2.name.orEmpty()}", streams))
}

/** Back on screen after a failed load, the list is fetched again. */
fun handleLifecycleEvent(vm: HighlightsViewModel, source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME && vm.error.value != null) vm.refresh()
}

fun observeLifecycleRefresh(owner: LifecycleOwner, vm: HighlightsViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleEventObserver { s, e -> handleLifecycleEvent(vm, s, e) }
    owner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(owner, observer)
}

@Composable
fun HighlightsScreen(viewModel: HighlightsViewModel = viewModel()) {
    val context = LocalContext.current
    val highlights by viewModel.highlights.observeAsState(emptyList())
    val loading by viewModel.loading.observeAsState(true)
    val error by viewModel.error.observeAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) { observeLifecycleRefresh(lifecycleOwner, viewModel, this) }
    val sport = remember { mutableStateOf<String?>(null) }
    val sports = highlightSports(highlights)
    val shown = filterHighlights(highlights, sport.value)

    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        if (sports.size > 1) item(key = "sports") {
            LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { FilterChip(selected = sport.value == null, onClick = { sport.value = null }, label = { Text("All") }) }
                items(sports) { s ->
                    FilterChip(selected = sport.value == s, onClick = { sport.value = s }, label = { Text(s) })
                }
            }
        }
        when {
            loading && highlights.isEmpty() -> item(key = "loading", content = HighlightsScreenComposables.loadingItem)
            error != null && highlights.isEmpty() -> item(key = "error") {
                EmptyState(error ?: "", onRetry = { viewModel.refresh() })
            }
            shown.isEmpty() -> item(key = "empty", content = HighlightsScreenComposables.emptyItem)
            else -> items(shown, key = ::getItemKey) { h ->
                HighlightCard(h, { openHighlight(context, h) }, Modifier.padding(horizontal = 12.dp, vertical = 5.dp))
            }
        }
    }
}

@Composable
fun HighlightCard(item: HighlightItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val cs = MaterialTheme.colorScheme
    Card(
        modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surface),
    ) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(item.tournament.name.orEmpty(), Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                    color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                item.duration?.let { Text(it, color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelMedium) }
            }
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                TeamLogo(item.team1.logo, sizeDp = 28.dp)
                Spacer(Modifier.width(8.dp))
                Text("${item.team1.name.orEmpty()} vs ${item.team2.name.orEmpty()}", Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall, color = cs.onBackground)
                Spacer(Modifier.width(8.dp))
                TeamLogo(item.team2.logo, sizeDp = 28.dp)
            }
        }
    }
}
