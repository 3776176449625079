@file:JvmName("SearchActivityKt")

package com.nornevex.app.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.ui.compose.EmptyState
import com.nornevex.app.ui.compose.matchTitleOf
import com.nornevex.app.ui.compose.openChannel
import com.nornevex.app.ui.compose.openHighlight
import com.nornevex.app.ui.compose.openMatchStream
import com.nornevex.app.ui.component.TeamLogo

fun matchItemKey(m: MatchItem): Any = "m${m.id}"
fun channelItemKey(c: Channel): Any = "c${c.id}"
fun highlightItemKey(h: HighlightItem): Any = "h${h.id}"

// Results open the same way as from their own tabs.
fun openMatchFromSearch(context: Context, match: MatchItem) = openMatchStream(context, match)
fun openChannelFromSearch(context: Context, channel: Channel) = openChannel(context, channel)
fun openHighlightFromSearch(context: Context, item: HighlightItem) = openHighlight(context, item)

/** The three result sections, each under its title and only when it has results. */
fun populateSearchResults(state: State<SearchResults?>, context: Context, scope: LazyListScope) {
    val r = state.value ?: return
    if (r.matches.isNotEmpty()) {
        scope.item(key = "matches") { SectionTitle("Matches") }
        scope.items(r.matches.size, key = SearchMatchItemKey(::matchItemKey, r.matches),
            contentType = SearchMatchContentType({ "match" }, r.matches), itemContent = SearchMatchContent(r.matches, context))
    }
    if (r.channels.isNotEmpty()) {
        scope.item(key = "channels") { SectionTitle("Channels") }
        scope.items(r.channels.size, key = SearchChannelItemKey(::channelItemKey, r.channels),
            contentType = SearchChannelContentType({ "channel" }, r.channels), itemContent = SearchChannelContent(r.channels, context))
    }
    if (r.highlights.isNotEmpty()) {
        scope.item(key = "highlights") { SectionTitle("Highlights") }
        scope.items(r.highlights.size, key = SearchHighlightItemKey(::highlightItemKey, r.highlights),
            contentType = SearchHighlightContentType({ "highlight" }, r.highlights), itemContent = SearchHighlightContent(r.highlights, context))
    }
}

@Composable
fun SearchScreen(viewModel: SearchViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val results = viewModel.results.observeAsState()
    val loading by viewModel.isLoading.observeAsState(false)
    val query = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { SearchActivityComposables.backIcon() }
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it; viewModel.setQuery(it) },
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                singleLine = true,
                placeholder = { SearchActivityComposables.searchMatchesLabel() },
                leadingIcon = { SearchActivityComposables.searchIcon() },
                trailingIcon = if (query.value.isEmpty()) null else {
                    { IconButton(onClick = { query.value = ""; viewModel.setQuery("") }) { SearchActivityComposables.clearIcon() } }
                },
            )
        }
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        val r = results.value
        when {
            query.value.trim().length < 2 -> EmptyState("Type at least 2 characters to search")
            r != null && r.isEmpty && !loading -> EmptyState("No results for \"${query.value.trim()}\"")
            else -> LazyColumn(Modifier.fillMaxSize()) { populateSearchResults(results, context, this) }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary)
}

@Composable
private fun ResultRow(logo: String?, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TeamLogo(logo, sizeDp = 32.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onBackground)
            if (subtitle.isNotBlank()) Text(subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun SearchMatchRow(match: MatchItem, onClick: () -> Unit) {
    val logo = if (match.content_type == "event") match.event?.banner_image else match.team1?.logo
    ResultRow(logo, matchTitleOf(match), match.tournament?.name ?: match.sport?.name.orEmpty(), onClick)
}

@Composable
fun SearchChannelRow(channel: Channel, onClick: () -> Unit) {
    ResultRow(channel.logo, channel.name, "Channel", onClick)
}

@Composable
fun SearchHighlightRow(item: HighlightItem, onClick: () -> Unit) {
    ResultRow(item.team1.logo, "${item.team1.name.orEmpty()} vs ${item.team2.name.orEmpty()}", item.tournament.name.orEmpty(), onClick)
}
