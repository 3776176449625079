/*
 * Shows a TV screen of match highlights from HighlightsViewModel, with a tournament filter row
 * above a vertical list of tournament sections. Each section holds a horizontal row of highlight
 * cards. The highlight list is re-requested on every lifecycle resume. Filter items,
 * per-tournament counts and the filtered list are recomputed only when the highlights or the
 * selected tournament change. Clicking a card turns the highlight's video URLs into Stream objects
 * and starts PlayerActivity with them as JSON, or shows a toast when there are no URLs.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.google.gson.Gson
import com.nornevex.app.data.model.FilterItem
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.highlights.HighlightsViewModel
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.tv.component.TvHighlightCard
import com.nornevex.app.ui.tv.component.TvTournamentFilterRow

/**
 * One Gson instance at file level, reused by openHighlight for every click instead of building a
 * new one each time.
 */
private val hlGson = Gson()

@Composable
fun TvHighlightsScreen(model: HighlightsViewModel = viewModel()) {
    val highlights by model.highlights.observeAsState(emptyList())
    // Loading defaults to true, so the first frame shows the spinner rather than the empty state
    // before the LiveData emits.
    val loading by model.loading.observeAsState(true)
    val context = LocalContext.current

    // Refresh every time the screen resumes
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is registered again if the owner changes. onDispose
    // removes it, so refresh stops once the screen leaves composition. Adding an observer to a
    // lifecycle that is already resumed delivers ON_RESUME at once, so a refresh also runs on
    // first composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Initial focus goes to the filter row
    val initialFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // requestFocus throws if the requester is not yet attached to a focusable node. Swallowing
        // the exception keeps the screen from crashing when the filter row has not attached it.
        try { initialFocusRequester.requestFocus() } catch (_: Exception) {}
    }

    // Filter state
    var selectedTournament by remember { mutableStateOf("") }   // "" = All

    // Tournament filter items with logos
    val tournamentItems = remember(highlights) {
        // Null and blank tournament names collapse to "" and are dropped, so they never get a
        // filter chip. The logo is the first non-blank logo within the group. Chips are ordered by
        // highlight count, so a tournament with 3 highlights comes before one with 1.
        highlights.groupBy { it.tournament.name ?: "" }
            .filter { it.key.isNotBlank() }
            .map { (name, items) ->
                val logo = items.firstNotNullOfOrNull { it.tournament.logo?.takeIf { url -> url.isNotBlank() } }
                FilterItem(key = name, name = name, logo = logo)
            }
            .sortedByDescending { item -> highlights.count { (it.tournament.name) == item.key } }
    }
    // Gives, for example, {"A": 3, "B": 1}. Highlights without a tournament name are excluded here
    // and are counted only in totalCount.
    val tournamentCounts = remember(highlights) {
        highlights
            .map { it.tournament.name ?: "" }
            .filter { it.isNotBlank() }
            .groupingBy { it }.eachCount()
    }

    // Apply filter
    val filteredHighlights = remember(highlights, selectedTournament) {
        // The empty selection means "All" and passes the whole list through without copying it.
        if (selectedTournament.isEmpty()) highlights
        else highlights.filter { (it.tournament.name ?: "") == selectedTournament }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Tournament filter row
        TvTournamentFilterRow(
            tournaments = tournamentItems,
            totalCount = highlights.size,
            filteredCounts = tournamentCounts,
            selectedName = selectedTournament,
            onSelect = { selectedTournament = it },
            firstFocusRequester = initialFocusRequester,
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f))

        Box(modifier = Modifier.fillMaxSize()) {
        when {
            // The spinner appears only before any data has arrived. During a later refresh, the
            // existing list stays on screen.
            loading && highlights.isEmpty() -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(52.dp),
                color = MaterialTheme.colorScheme.primary, strokeWidth = 3.dp
            )
            // The empty state waits until loading ends, so a refresh in progress does not flash
            // "No highlights available".
            filteredHighlights.isEmpty() && !loading -> Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Filled.VideoLibrary, contentDescription = null,
                    modifier = Modifier.size(72.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.25f)
                )
                Spacer(Modifier.height(16.dp))
                Text("No highlights available", color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.titleMedium)
            }
            else -> {
                // Items without a tournament name fall under "Other". They can reach this point
                // only when no filter is selected. Sections are ordered largest first.
                val grouped = remember(filteredHighlights) {
                    filteredHighlights.groupBy {
                        val t = it.tournament.name; if (t.isNullOrBlank()) "Other" else t
                    }.entries.sortedByDescending { it.value.size }
                }
                LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(24.dp)) {
                    // groupBy yields unique tournament names, so the header, row and divider keys
                    // never collide. Uppercasing is applied only to the displayed title.
                    grouped.forEach { (tournamentName, items) ->
                        item(key = "header_$tournamentName") { TvHlSectionHeader(tournamentName.uppercase(), items.size) }
                        item(key = "row_$tournamentName") {
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp),
                                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp)) {
                                // LazyRow keys must be unique, so two highlights with the same id
                                // in one tournament would break this row.
                                items(items, key = { it.id }) { item ->
                                    TvHighlightCard(
                                        item = item,
                                        onClick = { openHighlight(context, item) }
                                    )
                                }
                            }
                        }
                        item(key = "divider_$tournamentName") { Spacer(Modifier.height(8.dp)) }
                    }
                }
            }
        }
        }
    }
}

// ─── Section header ───────────────────────────────────────────────────────────

@Composable
private fun TvHlSectionHeader(title: String, count: Int) {
    // The 20dp start padding lines the header up with the 20dp horizontal content padding of the
    // card row below it.
    Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp))
        Box(modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .padding(horizontal = 8.dp, vertical = 2.dp)) {
            Text(count.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
        }
    }
}

// ─── Navigation helper ────────────────────────────────────────────────────────

private fun buildHlStreams(item: HighlightItem): List<Stream> {
    // The video_urls list takes precedence. The single video_url is used only when that list is
    // empty and the URL is not blank. Otherwise the result is empty.
    val urls = if (item.video_urls.isEmpty()) {
        if (item.video_url.isNotBlank()) listOf(item.video_url) else emptyList()
    } else item.video_urls
    // Titles come from video_titles at the same index when present and non-blank. For 3 URLs with
    // titles ["Full", ""], this gives "Full", "Link 2", "Link 3". A lone URL without a title is
    // called "Highlights".
    return urls.mapIndexed { i, url ->
        val realTitle = item.video_titles.getOrNull(i)?.takeIf { it.isNotBlank() }
            ?: if (urls.size == 1) "Highlights" else "Link ${i + 1}"
        // The id is item.id * 100 + index, so highlight 42's third link gets 4202. Ids stay
        // distinct across highlights only while each has fewer than 100 URLs. Every stream is
        // typed hls, has no DRM fields and has match_id 0.
        Stream(
            id       = item.id * 100 + i,
            match_id = 0,
            title    = realTitle,
            stream_type = "hls",
            stream_url = url,
            drm_scheme = null,
            drm_key_id = null,
            drm_key  = null,
            position = i,
        )
    }
}

private fun openHighlight(context: Context, item: HighlightItem) {
    val title = "${item.team1.name} vs ${item.team2.name}"
    val streams = buildHlStreams(item)
    // With no playable URL, the user gets a long toast and no activity is started.
    if (streams.isEmpty()) { Toast.makeText(context, "Stream will start soon, stay tuned!", Toast.LENGTH_LONG).show(); return }
    // The player receives the "team1 vs team2" title and the stream list serialized by Gson under
    // the extras "match_title" and "streams_json". Stream positions follow URL order.
    context.startActivity(Intent(context, PlayerActivity::class.java)
        .putExtra("match_title", title)
        .putExtra("streams_json", hlGson.toJson(streams)))
}
