package com.nornevex.app.ui.compose

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.nornevex.app.MyApp
import com.nornevex.app.cricket.CricketLiveScoreBadge
import com.nornevex.app.cricket.CricketLiveScoreVm
import com.nornevex.app.data.ads.WebAdManager
import com.nornevex.app.data.model.FilterItem
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.data.model.MatchResponse
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.livescore.LiveScoreBadge
import com.nornevex.app.livescore.LiveScoreViewModel
import com.nornevex.app.ui.component.TeamLogo
import com.nornevex.app.ui.live.LiveViewModel
import java.util.HashSet
import kotlinx.coroutines.delay

// The player and the reward-ad screen are named by class so these screens do not depend on the
// player package; the names are the ones in the manifest.
internal const val PLAYER_ACTIVITY = "com.nornevex.app.ui.player.PlayerActivity"
internal const val WEB_REWARD_AD_ACTIVITY = "com.nornevex.app.ui.ads.WebRewardAdActivity"

private val liveGson = Gson()

/** Parallel lists: StatusFilterItemContent reads a key and its label by one index. */
val StatusKeys = listOf("all", "live", "upcoming", "ended")
val StatusLabels = listOf("All", "Live", "Upcoming", "Ended")

// ── Bucketing rules (times in epoch seconds, ids as strings) ───────────────────

fun isMatchEnded(endedIds: Set<String>, liveIds: Set<String>, now: Long, m: MatchItem): Boolean =
    m.status.equals("ended", ignoreCase = true) || endedIds.contains(m.id.toString()) ||
        // A match past its end time counts as ended even before the next refresh moves it.
        (m.end_timestamp > 0L && now > m.end_timestamp && m.start_timestamp in 1L..now)

fun isMatchLive(liveIds: Set<String>, now: Long, endedIds: Set<String>, m: MatchItem): Boolean =
    !isMatchEnded(endedIds, liveIds, now, m) &&
        (liveIds.contains(m.id.toString()) || m.status.equals("live", ignoreCase = true))

/** Started by the clock although the server still lists it as upcoming. */
fun isStarted(now: Long, endedIds: Set<String>, liveIds: Set<String>, m: MatchItem): Boolean =
    m.start_timestamp in 1L..now && !isMatchEnded(endedIds, liveIds, now, m)

fun matchBucketLive(m: MatchItem, liveIds: Set<String>, endedIds: Set<String>, now: Long): Boolean =
    isMatchLive(liveIds, now, endedIds, m) || isStarted(now, endedIds, liveIds, m)

fun matchBucketEnded(m: MatchItem, liveIds: Set<String>, endedIds: Set<String>, now: Long): Boolean =
    isMatchEnded(endedIds, liveIds, now, m)

/** The status filter key ("live", "upcoming" or "ended") a match falls under at [now]. */
fun matchStatusKey(m: MatchItem, liveIds: Set<String>, endedIds: Set<String>, now: Long): String = when {
    matchBucketEnded(m, liveIds, endedIds, now) -> "ended"
    matchBucketLive(m, liveIds, endedIds, now) -> "live"
    else -> "upcoming"
}

/** Events have no tournament, so they are filtered by their event name. */
fun tournamentKeyOf(m: MatchItem): String =
    if (m.content_type == "event") "event:${m.event?.name.orEmpty()}" else "t:${m.tournament?.id ?: 0}"

/** One snapshot of a response: every match once, with the id sets the rules read. */
class LiveBuckets(r: MatchResponse) {
    val liveIds = HashSet(r.live.map { it.id.toString() })
    val endedIds = HashSet(r.ended.map { it.id.toString() })
    val pinnedIds = HashSet(r.pinned.map { it.id.toString() })
    // Pinned first so its copy wins when a match is listed twice.
    val all: List<MatchItem> = (r.pinned + r.live + r.upcoming + r.ended).distinctBy { it.id }

    fun statusCounts(now: Long, tournament: String?): Map<String, Int> {
        val inTournament = all.filter { tournament == null || tournamentKeyOf(it) == tournament }
        val byKey = inTournament.groupingBy { matchStatusKey(it, liveIds, endedIds, now) }.eachCount()
        return byKey + ("all" to inTournament.size)
    }

    fun tournamentFilters(): List<FilterItem> = all.map { m ->
        val name = if (m.content_type == "event") m.event?.name.orEmpty() else m.tournament?.name.orEmpty()
        val logo = if (m.content_type == "event") m.event?.banner_image else m.tournament?.logo
        FilterItem(tournamentKeyOf(m), name, logo)
    }.distinctBy { it.key }

    fun tournamentCounts(): Map<String, Int> = all.groupingBy { tournamentKeyOf(it) }.eachCount()

    /** The matches one status and tournament selection shows, in the screen's order. */
    fun visible(status: String, tournament: String?, now: Long): List<MatchItem> = all
        .filter { status == "all" || matchStatusKey(it, liveIds, endedIds, now) == status }
        .filter { tournament == null || tournamentKeyOf(it) == tournament }
        .sortedWith(LiveScreenComparator(now, pinnedIds, liveIds, endedIds).thenBy { it.start_timestamp })
}

fun matchItemKey(m: MatchItem): Any = m.id
fun filterItemKey(f: FilterItem): Any = f.key

internal fun nowSeconds(): Long = System.currentTimeMillis() / 1000

// ── Opening a stream ───────────────────────────────────────────────────────────

fun matchTitleOf(m: MatchItem): String =
    if (m.content_type == "event") m.event?.name ?: "Event" else "${m.team1?.name ?: ""} vs ${m.team2?.name ?: ""}"

/** The player's own intent: a title and the stream list as JSON, the keys PlayerActivity reads. */
internal fun playerIntent(context: Context, title: String, streams: List<Stream>): Intent =
    Intent().setClassName(context, PLAYER_ACTIVITY)
        .putExtra("match_title", title)
        .putExtra("streams_json", liveGson.toJson(streams))

fun openMatchStream(context: Context, match: MatchItem) {
    // With no streams there is nothing to play yet.
    if (match.streams.isEmpty()) {
        Toast.makeText(context, "Stream will start soon, stay tuned!", Toast.LENGTH_LONG).show()
        return
    }
    MyApp.analytics.logEvent("match_opened", null)
    val toAd = FirebaseManager.webAdsEnabled() && WebAdManager.shouldShowAd(context, FirebaseManager.webAdsFrequency())
    // The ad screen gets the first stream alone and opens the player itself afterwards.
    val intent = if (toAd) Intent().setClassName(context, WEB_REWARD_AD_ACTIVITY)
        .putExtra("stream_json", liveGson.toJson(match.streams.first()))
        .putExtra("match_title", matchTitleOf(match))
    else playerIntent(context, matchTitleOf(match), match.streams)
    // The match detail panel below the video reads these.
    intent.putExtra("match_id", match.id)
        .putExtra("sport", match.sport?.name ?: "")
        .putExtra("team_a_ext_id", match.team1?.external_id ?: 0)
        .putExtra("team_b_ext_id", match.team2?.external_id ?: 0)
        .putExtra("team_a_name", match.team1?.name ?: "")
        .putExtra("team_b_name", match.team2?.name ?: "")
        .putExtra("team_a_logo", match.team1?.logo ?: "")
        .putExtra("team_b_logo", match.team2?.logo ?: "")
        .putExtra("tournament_name", match.tournament?.name ?: "")
        .putExtra("start_time_ms", match.start_timestamp * 1000L)
        .putExtra("end_time_ms", match.end_timestamp * 1000L)
        .putExtra("content_type", match.content_type)
        .putExtra("event_name", match.event?.name ?: "")
        .putExtra("match_status", match.status ?: "")
    context.startActivity(intent)
}

// ── Lifecycle and feeds ────────────────────────────────────────────────────────

/** Coming back to the screen reloads the list, so a long pause never shows stale states. */
fun onLifecycleEvent(vm: LiveViewModel, source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME && vm.matches.value != null) vm.refreshMatches()
}

fun observeLifecycle(owner: LifecycleOwner, vm: LiveViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleEventObserver { s, e -> onLifecycleEvent(vm, s, e) }
    owner.lifecycle.addObserver(observer)
    return LiveScreenLifecycleDispose(owner, observer)
}

/** Retry after an error. */
fun liveScreenActions(vm: LiveViewModel) {
    vm.clearError()
    vm.refreshMatches()
}

/** Refresh from the section header. */
fun liveScreenSection(vm: LiveViewModel) = vm.refreshMatches()

/** Keeps the football score feed polling while the list is on screen. */
fun footballTeamsRow(vm: LiveScoreViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    vm.repo.startWatching()
    return LiveScreenFootballTeamsRowDispose(vm)
}

/** Keeps the cricket score feed polling while the list is on screen. */
fun rememberCricketFeedEffect(vm: CricketLiveScoreVm, scope: DisposableEffectScope): DisposableEffectResult {
    vm.repo.startWatching()
    return CricketFeedDisposable(vm)
}

/** A live cricket card asks for a fresh snapshot at once instead of waiting for the next poll. */
fun liveMinuteLabel2(vm: CricketLiveScoreVm, scope: DisposableEffectScope): DisposableEffectResult {
    vm.repo.startWatching()
    vm.refreshNow()
    return LiveMinuteDisposable(vm)
}

// ── Screen ─────────────────────────────────────────────────────────────────────

@Composable
fun LiveScreen(viewModel: LiveViewModel = viewModel()) {
    val context = LocalContext.current
    val response by viewModel.matches.observeAsState()
    val loading by viewModel.loading.observeAsState(true)
    val error by viewModel.error.observeAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) { observeLifecycle(lifecycleOwner, viewModel, this) }

    val scoreVm: LiveScoreViewModel = viewModel(factory = ServiceLocator.viewModelFactory)
    val cricketVm: CricketLiveScoreVm = viewModel(factory = ServiceLocator.viewModelFactory)
    DisposableEffect(scoreVm) { footballTeamsRow(scoreVm, this) }
    DisposableEffect(cricketVm) { rememberCricketFeedEffect(cricketVm, this) }

    // One tick a second drives countdowns and moves matches between buckets by the clock.
    val tick = remember { mutableLongStateOf(nowSeconds()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            tick.longValue = nowSeconds()
        }
    }
    val status = remember { mutableStateOf("all") }
    val tournament = remember { mutableStateOf<String?>(null) }

    val r = response
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        when {
            r == null && loading -> LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                items(5, itemContent = LiveScreenComposables.skeletonItem)
            }
            r == null -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EmptyState(error ?: "Failed to load matches")
                @Suppress("UNCHECKED_CAST")
                Button(onClick = LiveViewModelAction(viewModel, 0) as () -> Unit, content = LiveScreenComposables.retryButtonLabel)
            }
            else -> {
                val buckets = remember(r) { LiveBuckets(r) }
                val now = tick.longValue
                val filters = remember(buckets) { buckets.tournamentFilters() }
                val tournamentCounts = remember(buckets) { buckets.tournamentCounts() }
                val counts = buckets.statusCounts(now, tournament.value)
                val items = buckets.visible(status.value, tournament.value, now)
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 16.dp)) {
                    item(key = "status") {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) { statusFilterRow(counts, status.value, { status.value = it }, this) }
                    }
                    if (filters.size > 1) item(key = "tournaments") {
                        TournamentFilterRow(filters, tournamentCounts, tournament.value) { f ->
                            // Tapping the selected tournament again clears the filter.
                            tournament.value = if (tournament.value == f.key) null else f.key
                        }
                    }
                    if (items.isEmpty()) item(key = "empty") {
                        EmptyState(if (status.value == "live") "No live matches right now" else "No matches found")
                    }
                    val content = LiveScreenItemContent(items, context, buckets.liveIds, buckets.endedIds, tick)
                    items(
                        items.size,
                        key = LiveScreenItemsKeyFn(::matchItemKey, items),
                        contentType = LiveScreenItemsContentTypeFn(LiveScreenItemsNoKey, items),
                    ) { index -> with(content) { invoke(index) } }
                }
            }
        }
    }
}

fun statusFilterRow(counts: Map<String, Int>, selected: String, onSelect: (String) -> Unit, scope: LazyListScope) {
    val indexes = StatusKeys.indices.toList()
    val content = StatusFilterItemContent(indexes, counts, selected, onSelect)
    scope.items(
        indexes.size,
        key = StatusFilterItemsKeyFn({ StatusKeys[it] }, indexes),
        contentType = StatusFilterItemsContentTypeFn(StatusFilterItemsNoKey, indexes),
    ) { index -> with(content) { invoke(index) } }
}

@Composable
private fun TournamentFilterRow(
    filters: List<FilterItem>,
    counts: Map<String, Int>,
    selectedKey: String?,
    onSelect: (FilterItem) -> Unit,
) {
    val content = TournamentFilterItemContent(filters, counts, selectedKey, onSelect)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(
            filters.size,
            key = TournamentFilterItemsKeyFn(::filterItemKey, filters),
            contentType = TournamentFilterItemsContentTypeFn(TournamentFilterItemsNoKey, filters),
        ) { index -> content(this, index) }
    }
}

// ── Pieces ─────────────────────────────────────────────────────────────────────

@Composable
fun StatusPill(label: String, count: Int, selected: Boolean, isLive: Boolean, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val bg = if (selected) cs.primary else cs.surfaceVariant
    val fg = if (selected) cs.onPrimary else cs.onSurface
    Row(
        Modifier.clip(RoundedCornerShape(50)).background(bg).clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The live pill carries a dot so it reads as live even when not selected.
        if (isLive) {
            Box(Modifier.size(7.dp).clip(CircleShape).background(if (selected) cs.onPrimary else cs.error))
            Spacer(Modifier.width(6.dp))
        }
        Text("$label ($count)", color = fg, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
fun TournamentLogoItem(name: String, logo: String?, count: Int, selected: Boolean, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Column(
        Modifier.width(76.dp).clip(RoundedCornerShape(10.dp))
            .border(1.dp, if (selected) cs.primary else cs.outline, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick).padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TeamLogo(logo, sizeDp = 30.dp)
        Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
        Text("$count", color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun EmptyState(message: String, modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    Column(
        modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        if (onRetry != null) {
            Spacer(Modifier.height(12.dp))
            Button(onClick = onRetry, content = LiveScreenComposables.retryButtonLabel)
        }
    }
}

@Composable
fun MatchCardSkeleton(modifier: Modifier = Modifier) {
    val shade = MaterialTheme.colorScheme.surfaceVariant
    Column(modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surface).padding(14.dp)) {
        Box(Modifier.width(120.dp).height(12.dp).background(shade, RoundedCornerShape(4.dp)))
        Spacer(Modifier.height(14.dp))
        Box(Modifier.fillMaxWidth().height(36.dp).background(shade, RoundedCornerShape(8.dp)))
    }
}

/** "1h 02m 05s" style countdown, hours and minutes dropped while zero. */
fun formatCountdown(seconds: Long): String {
    val s = seconds.coerceAtLeast(0)
    val h = s / 3600
    val m = (s % 3600) / 60
    return when {
        h > 0 -> "%dh %02dm %02ds".format(h, m, s % 60)
        m > 0 -> "%dm %02ds".format(m, s % 60)
        else -> "${s}s"
    }
}

@Composable
fun MatchCard(
    match: MatchItem,
    now: Long,
    onWatch: () -> Unit,
    modifier: Modifier = Modifier,
    isLive: Boolean = false,
    isRecent: Boolean = false,
) {
    val cs = MaterialTheme.colorScheme
    val isCricket = match.sport?.name.equals("cricket", ignoreCase = true)
    Card(
        modifier.fillMaxWidth().clickable(onClick = onWatch),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surface),
    ) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val header = if (match.content_type == "event") match.sport?.name.orEmpty() else match.tournament?.name.orEmpty()
                Text(header, Modifier.weight(1f), color = cs.onSurfaceVariant, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
                when {
                    isRecent -> Text("Ended", color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                    isLive -> Text("LIVE", Modifier.clip(RoundedCornerShape(4.dp)).background(cs.error)
                        .padding(horizontal = 6.dp, vertical = 2.dp), color = cs.onPrimary, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    else -> Text("Starts in ${formatCountdown(match.start_timestamp - now)}", color = cs.primary,
                        style = MaterialTheme.typography.labelMedium)
                }
            }
            Spacer(Modifier.height(10.dp))
            if (match.content_type == "event") {
                Text(match.event?.name.orEmpty(), style = MaterialTheme.typography.titleMedium, color = cs.onBackground)
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TeamSide(match.team1?.name, match.team1?.logo, Modifier.weight(1f))
                    Box(Modifier.padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
                        when {
                            isLive && isCricket -> CricketLiveScoreBadge(match.team1?.name.orEmpty(), match.team2?.name.orEmpty(), match.start_timestamp * 1000L)
                            isLive -> LiveScoreBadge(
                                match.team1?.external_id ?: 0, match.team2?.external_id ?: 0,
                                match.team1?.name.orEmpty(), match.team2?.name.orEmpty(),
                            )
                            else -> Text("vs", color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
                        }
                    }
                    TeamSide(match.team2?.name, match.team2?.logo, Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun TeamSide(name: String?, logo: String?, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        TeamLogo(logo, sizeDp = 36.dp)
        Spacer(Modifier.height(4.dp))
        Text(name.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onBackground)
    }
}
