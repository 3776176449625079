/*
 * Shows a TV screen of matches from LiveViewModel, with a tournament chip row, a status chip row
 * and up to four horizontal sections: pinned, live, upcoming and ended. The feed's three lists are
 * merged and sorted by buildSortedMatches. The result is narrowed first by the selected
 * tournament, then by the selected status, and finally split so that pinned matches appear only in
 * the pinned row. A one-second clock, currentSeconds, is a key of most remember blocks, so live
 * and ended states are re-evaluated every tick without a new fetch. Clicking a card calls
 * openMatchStream, which starts either WebRewardAdActivity or PlayerActivity with the match packed
 * into intent extras.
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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.nornevex.app.MyApp
import com.nornevex.app.data.ads.WebAdManager
import com.nornevex.app.data.model.FilterItem
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.ads.WebRewardAdActivity
import com.nornevex.app.ui.live.LiveViewModel
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.tv.component.TvMatchCardCompact
import com.nornevex.app.ui.tv.component.TvTournamentFilterRow
import com.nornevex.app.utils.ServerClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One Gson instance serves both launch paths in openMatchStream, which serialize stream objects
 * into a string extra.
 */
private val liveGson = Gson()

@Composable
fun TvLiveScreen(
    model: LiveViewModel = viewModel()
) {
    val matches by model.matches.observeAsState()
    // The initial value is true, so before the LiveData emits the screen shows the spinner rather
    // than the "No matches available" text.
    val loading by model.loading.observeAsState(true)
    val context = LocalContext.current
    val firstFocusRequester = remember { FocusRequester() }
    // ServerClock.now() is divided by 1000, so 5_000_999 becomes 5000. That puts the clock in the
    // same seconds unit as start_timestamp and end_timestamp, which openMatchStream multiplies by
    // 1000 to get milliseconds.
    var currentSeconds by remember { mutableStateOf(ServerClock.now() / 1000L) }

    // The focus request can throw if the first chip is not yet attached to a focus target, and the
    // empty catch keeps the exception from ending the clock loop below. The loop runs until the
    // effect leaves composition, when delay is cancelled.
    LaunchedEffect(Unit) {
        try {
            firstFocusRequester.requestFocus()
        } catch (_: Exception) {
        }
        while (true) {
            delay(1000L)
            // Each write recomposes the screen and invalidates every remember keyed on now, so a
            // match crosses from upcoming to live, or from live to ended, within a second of its
            // timestamp.
            currentSeconds = ServerClock.now() / 1000L
        }
    }

    val now = currentSeconds
    val liveLifecycleOwner = LocalLifecycleOwner.current
    // LifecycleRegistry replays events to a newly added observer up to the current state. So if
    // the owner is already resumed, ON_RESUME arrives at once and a refresh happens on first
    // composition, then again on every return to the screen.
    DisposableEffect(liveLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.refreshMatches()
            }
        }
        liveLifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the owner changes or the screen leaves composition keeps an
        // old owner from calling refreshMatches.
        onDispose { liveLifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Until matches has a value it is null, and orEmpty turns each list into an empty one so
    // everything downstream runs on empty input.
    val live = matches?.live.orEmpty()
    val upcoming = matches?.upcoming.orEmpty()
    val ended = matches?.ended.orEmpty()
    // The ID sets are rebuilt only when a new matches value arrives. They feed isMatchLive and
    // isMatchEnded, where membership can override what the timestamps say.
    val liveIds = remember(matches) { live.map { it.id }.toSet() }
    val endedIds = remember(matches) { ended.map { it.id }.toSet() }
    // These IDs come from the feed's pinned list and decide membership in the pinned section. The
    // sort in buildSortedMatches reads each item's is_pinned field instead.
    val pinnedIds = remember(matches) { (matches?.pinned.orEmpty().map { it.id }).toSet() }
    // A value of 0 or less turns expiry off. With 3 hours, a match with end_timestamp 10000 counts
    // as expired once now exceeds 10000 + 10800 = 20800.
    val endedHideAfterHours = ConfigRepository.config.ended_hide_after_hours

    // This is re-sorted on every tick because the live test inside the comparator depends on now.
    val sorted = remember(matches, now) {
        buildSortedMatches(live, upcoming, ended, liveIds, endedIds, pinnedIds, now)
    }

    // One chip is made per non-blank group name, used as both key and label. The logo is taken
    // from the first match in the group that has a tournament logo. Chips are ordered by match
    // count, highest first. The sort is stable, so ties keep the order in which groupBy first met
    // each key in sorted.
    val filterItems = remember(sorted) {
        sorted.groupBy { filterKey(it) }
            .filterKeys { it.isNotBlank() }
            .map { (key, ms) ->
                val logo = ms.firstOrNull { !it.tournament?.logo.isNullOrBlank() }?.tournament?.logo
                FilterItem(key, key, logo)
            }
            .sortedWith(
                compareByDescending<FilterItem> { sorted.count { m -> filterKey(m) == it.key } }
            )
    }
    // Matches with a blank key get no chip count, yet they are still included in totalCount, which
    // is sorted.size.
    val countsMap = remember(sorted) {
        sorted.groupingBy { filterKey(it) }.eachCount().filterKeys { it.isNotBlank() }
    }

    // An empty string means no tournament filter, and the pass-through branch below relies on
    // that.
    var selectedTournament by remember { mutableStateOf("") }
    // The value must be one of TvStatusKeys. Any other value falls to the else branch of
    // filteredByStatus, which behaves like "all".
    var selectedStatus by remember { mutableStateOf("next24") }

    val tournamentFiltered = remember(sorted, selectedTournament) {
        if (selectedTournament.isEmpty()) sorted
        else sorted.filter { filterKey(it) == selectedTournament }
    }

    // Counts are taken after the tournament filter, so the status chips follow the chosen
    // tournament. The categories overlap: a live match is counted under live, next24 and all.
    val statusCounts = remember(tournamentFiltered, now) {
        fun isLive(m: MatchItem): Boolean = isMatchLive(m, liveIds, endedIds, now)
        fun isEnded(m: MatchItem): Boolean =
            m.status.equals("ended", ignoreCase = true) || endedIds.contains(m.id) || isMatchTimestampEnded(m, now)
        fun isExpired(m: MatchItem): Boolean =
            endedHideAfterHours > 0 && m.end_timestamp > 0L && now > endedHideAfterHours * 3600L + m.end_timestamp

        mapOf(
            "all" to tournamentFiltered.count { !(isEnded(it) && isExpired(it)) },
            "live" to tournamentFiltered.count { isLive(it) },
            "next24" to tournamentFiltered.count {
                // With now = 1000, this keeps live matches plus non-ended matches starting in
                // 1000..87400 inclusive, which is the next 86400 seconds.
                !isEnded(it) && (isLive(it) || it.start_timestamp in now..now + 86400L)
            },
            "upcoming" to tournamentFiltered.count { !isLive(it) && !isEnded(it) && it.start_timestamp > now },
            "ended" to tournamentFiltered.count { isEnded(it) && !isExpired(it) }
        )
    }

    // These predicates repeat the ones in statusCounts, and the two must stay identical or a
    // chip's number will not match the list it opens.
    val filteredByStatus = remember(tournamentFiltered, selectedStatus, now) {
        fun isLive(m: MatchItem): Boolean = isMatchLive(m, liveIds, endedIds, now)
        fun isEnded(m: MatchItem): Boolean =
            m.status.equals("ended", ignoreCase = true) || endedIds.contains(m.id) || isMatchTimestampEnded(m, now)
        fun isExpired(m: MatchItem): Boolean =
            endedHideAfterHours > 0 && m.end_timestamp > 0L && now > endedHideAfterHours * 3600L + m.end_timestamp

        // Each branch mirrors the count of the same key above. The "all" branch hides only matches
        // that are both ended and past the expiry window.
        when (selectedStatus) {
            "next24" -> tournamentFiltered.filter {
                !isEnded(it) && (isLive(it) || it.start_timestamp in now..now + 86400L)
            }
            "live" -> tournamentFiltered.filter { isLive(it) }
            "upcoming" -> tournamentFiltered.filter { !isLive(it) && !isEnded(it) && it.start_timestamp > now }
            "ended" -> tournamentFiltered.filter { isEnded(it) && !isExpired(it) }
            else -> tournamentFiltered.filter { !(isEnded(it) && isExpired(it)) }
        }
    }

    // A match is pinned if it appears in the feed's pinned list or carries is_pinned == 1. Its ID
    // then removes it from the three sections below, so it is drawn only once.
    val pinnedListFiltered = remember(filteredByStatus, pinnedIds) {
        filteredByStatus.filter { pinnedIds.contains(it.id) || it.is_pinned == 1 }
    }
    val pinnedFilteredIds = remember(pinnedListFiltered) { pinnedListFiltered.map { it.id }.toSet() }
    // The live row uses the same isMatchLive test as the status filter, applied to non-pinned
    // matches only.
    val liveListFiltered = remember(filteredByStatus, now, pinnedFilteredIds) {
        filteredByStatus.filter {
            !pinnedFilteredIds.contains(it.id) && isMatchLive(it, liveIds, endedIds, now)
        }
    }
    // This is the same three-way test as isMatchEnded, inlined. It is checked separately from the
    // live test, so a match whose ID is in liveIds but whose status reads ended passes both.
    val endedListFiltered = remember(filteredByStatus, now, pinnedFilteredIds) {
        filteredByStatus.filter {
            !pinnedFilteredIds.contains(it.id) && (it.status.equals("ended", ignoreCase = true) || endedIds.contains(it.id) || isMatchTimestampEnded(it, now))
        }
    }
    // Upcoming is whatever is neither live nor ended. A match with start_timestamp 0 lands here,
    // because the timestamp live and ended tests both require a start of at least 1.
    val upcomingListFiltered = remember(filteredByStatus, now, pinnedFilteredIds) {
        filteredByStatus.filter {
            !pinnedFilteredIds.contains(it.id) && !isMatchLive(it, liveIds, endedIds, now) && !it.status.equals("ended", ignoreCase = true) && !endedIds.contains(it.id) && !isMatchTimestampEnded(it, now)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TvTournamentFilterRow(
            tournaments = filterItems,
            totalCount = sorted.size,
            filteredCounts = countsMap,
            selectedName = selectedTournament,
            onSelect = { selectedTournament = it },
            firstFocusRequester = firstFocusRequester
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f))
        TvStatusFilterRow(
            selectedStatus = selectedStatus,
            counts = statusCounts,
            onSelect = { selectedStatus = it }
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f))

        // weight(1f) gives the list all the height left under the two chip rows and their
        // dividers.
        Box(modifier = Modifier.weight(1f)) {
            when {
                // The spinner shows only while nothing is loaded. Once sorted has items, later
                // refreshes keep the list on screen.
                loading && sorted.isEmpty() -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(52.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp
                    )
                }
                // If loading is still true while sorted is non-empty but the filters leave
                // nothing, neither branch above matches. The else branch then draws an empty
                // LazyColumn.
                filteredByStatus.isEmpty() && !loading -> {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.DateRange,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.25f)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            "No matches available",
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                else -> {
                    // One scope is shared by every card's bring-into-view launch. It is created
                    // inside this branch, so it is cancelled whenever the screen switches to the
                    // spinner or the empty message.
                    val scope = rememberCoroutineScope()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(24.dp)
                    ) {
                        // Each section adds three lazy items: a header, a single item holding a
                        // LazyRow of cards, and a spacer.
                        if (pinnedListFiltered.isNotEmpty()) {
                            item { TvSectionHeader("PINNED", pinnedListFiltered.size, true) }
                            item {
                                LazyRow(
                                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Keys only need to be unique within this LazyRow, and
                                    // distinctBy in buildSortedMatches already makes IDs unique.
                                    // Pinned cards work out live and ended per match because this
                                    // row mixes all states.
                                    items(pinnedListFiltered, key = { "pin-${it.id}" }) { item ->
                                        TvMatchRow(
                                            item = item,
                                            isLive = isMatchLive(item, liveIds, endedIds, now),
                                            isEnded = isMatchEnded(item, endedIds, now),
                                            currentTimeMs = currentSeconds * 1000L,
                                            modifier = bringIntoViewOnFocusModifier(scope),
                                            onClick = { openMatchStream(context, item) }
                                        )
                                    }
                                }
                            }
                            item { Spacer(modifier = Modifier.height(8.dp)) }
                        }
                        if (liveListFiltered.isNotEmpty()) {
                            item { TvSectionHeader("LIVE NOW", liveListFiltered.size, true) }
                            item {
                                LazyRow(
                                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // The row was already filtered by isMatchLive, so every card
                                    // gets a fixed isLive = true instead of a new test.
                                    items(liveListFiltered, key = { it.id }) { item ->
                                        TvMatchRow(
                                            item = item,
                                            isLive = true,
                                            isEnded = false,
                                            currentTimeMs = currentSeconds * 1000L,
                                            modifier = bringIntoViewOnFocusModifier(scope),
                                            onClick = { openMatchStream(context, item) }
                                        )
                                    }
                                }
                            }
                            item { Spacer(modifier = Modifier.height(8.dp)) }
                        }
                        if (upcomingListFiltered.isNotEmpty()) {
                            item { TvSectionHeader("UPCOMING", upcomingListFiltered.size, false) }
                            item {
                                LazyRow(
                                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // The upcoming filter excluded both live and ended, so the
                                    // card flags are fixed to false here.
                                    items(upcomingListFiltered, key = { it.id }) { item ->
                                        TvMatchRow(
                                            item = item,
                                            isLive = false,
                                            isEnded = false,
                                            currentTimeMs = currentSeconds * 1000L,
                                            modifier = bringIntoViewOnFocusModifier(scope),
                                            onClick = { openMatchStream(context, item) }
                                        )
                                    }
                                }
                            }
                            item { Spacer(modifier = Modifier.height(8.dp)) }
                        }
                        if (endedListFiltered.isNotEmpty()) {
                            item { TvSectionHeader("ENDED", endedListFiltered.size, false) }
                            item {
                                LazyRow(
                                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Every match here passed the ended test, so each card is told
                                    // it is ended.
                                    items(endedListFiltered, key = { it.id }) { item ->
                                        TvMatchRow(
                                            item = item,
                                            isLive = false,
                                            isEnded = true,
                                            currentTimeMs = currentSeconds * 1000L,
                                            modifier = bringIntoViewOnFocusModifier(scope),
                                            onClick = { openMatchStream(context, item) }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keys and labels are parallel lists matched by index, and their order is the chip order. The keys
 * must match both the statusCounts map and the branches of filteredByStatus.
 */
internal val TvStatusKeys = listOf("next24", "live", "upcoming", "ended", "all")
/**
 * Must keep the same length and order as TvStatusKeys, because TvStatusFilterRow indexes both
 * lists with the same index.
 */
internal val TvStatusLabels = listOf("Next 24", "Live", "Upcoming", "Ended", "All")

@Composable
private fun TvSectionHeader(title: String, count: Int, highlighted: Boolean) {
    // The error color serves as the accent for highlighted headers: a dot, the title text and a
    // tinted count badge. Other headers use muted surface colors instead.
    val accent = MaterialTheme.colorScheme.error
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (highlighted) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(accent)
            )
        }
        Text(
            title,
            color = if (highlighted) accent else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp
            )
        )
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(
                    if (highlighted) accent.copy(alpha = 0.15f)
                    else MaterialTheme.colorScheme.surfaceContainerHighest
                )
                .padding(horizontal = 8.dp, vertical = 2.dp)
        ) {
            Text(
                count.toString(),
                color = if (highlighted) accent else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

@Composable
private fun TvStatusFilterRow(selectedStatus: String, counts: Map<String, Int>, onSelect: (String) -> Unit) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Iterating indices rather than keys gives access to the matching label. A key missing
        // from counts reads as 0, and the chip then shows the label alone.
        items(TvStatusKeys.indices.toList()) { idx ->
            val id = TvStatusKeys[idx]
            val isSelected = selectedStatus == id
            val label = TvStatusLabels[idx]
            val cnt = counts[id] ?: 0
            FilterChip(
                selected = isSelected,
                onClick = { onSelect(id) },
                label = { Text(if (cnt > 0) "$label $cnt" else label) }
            )
        }
    }
}

// Events are grouped by event name, everything else by tournament name.
private fun filterKey(m: MatchItem): String =
    if (m.content_type == "event") m.event?.name ?: "" else m.tournament?.name ?: ""

/**
 * A match counts as ended if any one source says so: its status is "ended" in any letter case, its
 * ID is in endedIds, or its timestamps have passed.
 */
internal fun isMatchEnded(m: MatchItem, endedIds: Set<Int>, now: Long): Boolean =
    m.status.equals("ended", ignoreCase = true) || endedIds.contains(m.id) || isMatchTimestampEnded(m, now)

/**
 * With start 100, end 200 and now 150, a non-ended match is live. At now 201 it is not. An
 * end_timestamp of 0 means no end, so the match stays live. An ID in liveIds counts as live
 * without a start time, but an ID in endedIds always vetoes.
 */
internal fun isMatchLive(m: MatchItem, liveIds: Set<Int>, endedIds: Set<Int>, now: Long): Boolean =
    (liveIds.contains(m.id) || (m.start_timestamp in 1L..now && !m.status.equals("ended", ignoreCase = true))) && !endedIds.contains(m.id) && (m.end_timestamp == 0L || now <= m.end_timestamp)

/**
 * A match needs a known start (at least 1) that is already past, plus a known end that is also
 * past. With start 100, end 200 and now 201 this returns true. With end 0 it never does.
 */
private fun isMatchTimestampEnded(m: MatchItem, now: Long): Boolean =
    m.end_timestamp > 0L && now > m.end_timestamp && m.start_timestamp in 1L..now

private fun buildSortedMatches(
    live: List<MatchItem>,
    upcoming: List<MatchItem>,
    ended: List<MatchItem>,
    liveIds: Set<Int>,
    endedIds: Set<Int>,
    pinnedIds: Set<Int>,
    now: Long
): List<MatchItem> {
    // distinctBy keeps the first copy of each ID. Because ended is placed first, a match present
    // in both ended and live keeps its ended copy.
    val all = (ended + live + upcoming).distinctBy { it.id }
    // Pinned first, then live, then by start time.
    return all.sortedWith(
        compareByDescending<MatchItem> { it.is_pinned }
            .thenByDescending { isMatchLive(it, liveIds, endedIds, now) }
            .thenBy { it.start_timestamp }
    )
}

internal fun openMatchStream(context: Context, item: MatchItem) {
    // With no streams, only a toast is shown. Nothing is logged and no activity starts.
    if (item.streams.isEmpty()) {
        Toast.makeText(context, "Stream will start soon, stay tuned!", Toast.LENGTH_LONG).show()
        return
    }
    // Events use their event name, or "Event" if it is missing. Matches use "team vs team", where
    // a missing team becomes an empty string, so both missing gives " vs ".
    val matchTitle = if (item.content_type == "event") item.event?.name ?: "Event"
        else "${item.team1?.name ?: ""} vs ${item.team2?.name ?: ""}"
    MyApp.analytics.logEvent("match_opened", null)
    // Both values are read fresh on every click. The ad activity opens only when the remote switch
    // is on and WebAdManager agrees for this frequency.
    val freq = FirebaseManager.webAdsFrequency()
    val adsEnabled = FirebaseManager.webAdsEnabled()
    if (adsEnabled && WebAdManager.shouldShowAd(context, freq)) {
        // The ad path passes only the first stream as stream_json. The player path below passes
        // the whole list as streams_json. Both convert second timestamps to milliseconds.
        context.startActivity(
            Intent(context, WebRewardAdActivity::class.java)
                .putExtra("stream_json", liveGson.toJson(item.streams.first()))
                .putExtra("match_title", matchTitle)
                .putExtra("match_id", item.id)
                .putExtra("sport", item.sport?.name ?: "")
                .putExtra("team_a_ext_id", item.team1?.external_id ?: 0)
                .putExtra("team_b_ext_id", item.team2?.external_id ?: 0)
                .putExtra("team_a_name", item.team1?.name ?: "")
                .putExtra("team_b_name", item.team2?.name ?: "")
                .putExtra("team_a_logo", item.team1?.logo ?: "")
                .putExtra("team_b_logo", item.team2?.logo ?: "")
                .putExtra("tournament_name", item.tournament?.name ?: "")
                .putExtra("start_time_ms", item.start_timestamp * 1000L)
                .putExtra("end_time_ms", item.end_timestamp * 1000L)
                .putExtra("content_type", item.content_type ?: "match")
                .putExtra("event_name", item.event?.name ?: "")
                .putExtra("match_status", item.status ?: "")
        )
        // Returning here means the player is not started directly when the ad activity is
        // launched.
        return
    }
    context.startActivity(
        Intent(context, PlayerActivity::class.java)
            .putExtra("match_title", matchTitle)
            .putExtra("streams_json", liveGson.toJson(item.streams))
            .putExtra("match_id", item.id)
            .putExtra("sport", item.sport?.name ?: "")
            .putExtra("team_a_ext_id", item.team1?.external_id ?: 0)
            .putExtra("team_b_ext_id", item.team2?.external_id ?: 0)
            .putExtra("team_a_name", item.team1?.name ?: "")
            .putExtra("team_b_name", item.team2?.name ?: "")
            .putExtra("team_a_logo", item.team1?.logo ?: "")
            .putExtra("team_b_logo", item.team2?.logo ?: "")
            .putExtra("tournament_name", item.tournament?.name ?: "")
            .putExtra("start_time_ms", item.start_timestamp * 1000L)
            .putExtra("end_time_ms", item.end_timestamp * 1000L)
            .putExtra("content_type", item.content_type ?: "match")
            .putExtra("event_name", item.event?.name ?: "")
            .putExtra("match_status", item.status ?: "")
    )
}

// Scrolls the element into view whenever it gains focus.
@Composable
internal fun bringIntoViewOnFocusModifier(scope: CoroutineScope): Modifier {
    // Because this function is composable, remember gives each card its own requester. When the
    // card gains D-pad focus, its row and the outer column scroll to reveal it.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    return Modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged { state ->
            if (state.isFocused) {
                scope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }
}

/**
 * One match card of a section row. The section has already decided live and ended, and a match
 * is drawn pinned when the feed flags it so.
 */
@Composable
internal fun TvMatchRow(
    item: MatchItem,
    isLive: Boolean,
    isEnded: Boolean,
    currentTimeMs: Long,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // currentTimeMs is divided back into seconds, reversing the currentSeconds * 1000 done by the
    // caller.
    TvMatchCardCompact(
        m = item,
        nowEpochSeconds = currentTimeMs / 1000L,
        isLiveOverride = isLive,
        isCompletedOverride = isEnded,
        isPinned = item.is_pinned == 1,
        onClick = onClick,
        modifier = modifier
    )
}

/** Opens a match's stream; openMatchStream logs the "match_opened" event on the way. */
internal class PlayAndTrackEvent(
    private val context: Context,
    private val item: MatchItem
) : () -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever a click lambda such as
     * onClick is expected.
     */
    override fun invoke() = openMatchStream(context, item)
}
