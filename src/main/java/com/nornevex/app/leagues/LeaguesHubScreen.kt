package com.nornevex.app.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.component.TeamLogo
import kotlinx.coroutines.Job

// How many table rows a league shows on the hub before "View all" opens its detail.
private const val PREVIEW_ROWS = 4

/**
 * The Leagues tab: sport chips, search, followed leagues (with an edit mode that reorders and
 * removes them), top leagues, top scorers and a table preview of every league. Tapping a league
 * opens [LeagueDetailScreen] in place; back from there returns here.
 */
@Composable
fun LeaguesHubScreen(modifier: Modifier = Modifier) {
    val vm: StandingsViewModel = viewModel(factory = ServiceLocator.viewModelFactory)
    val leagueItems = vm.leagueItems.collectAsState()
    val openId = rememberSaveable { mutableStateOf<Int?>(null) }
    val openKey = rememberSaveable { mutableStateOf<String?>(null) }

    val key = openKey.value
    val item = leagueItems.value.firstOrNull { it.key == key }
    if (key != null && item != null) {
        LeagueDetailScreen(
            league = item,
            onBack = { openId.value = null; openKey.value = null },
            modifier = modifier,
        )
        return
    }
    val onOpen: (String) -> Unit = { onLeagueClicked(vm, leagueItems, openId, openKey, it) }
    LeaguesHubList(vm, leagueItems.value, onOpen, modifier)
}

/**
 * Opens the league behind [key]: remembers its id and key, which makes the hub show its detail.
 * A key that names no loaded league is ignored, so a stale followed key opens nothing.
 */
fun onLeagueClicked(
    vm: StandingsViewModel,
    items: State<*>,
    openId: MutableState<Int?>,
    openKey: MutableState<String?>,
    key: String,
) {
    val list = items.value as? List<*> ?: vm.leagueItems.value
    val league = list.filterIsInstance<LeagueItem>().firstOrNull { it.key == key } ?: return
    openId.value = league.id
    openKey.value = key
}

/** The sport the chips show; switching also leaves edit mode's list untouched. */
fun setSportFilter(state: MutableState<LeagueSport>, sport: LeagueSport) { state.value = sport }

fun updateSearchQuery(state: MutableState<String>, query: String) { state.value = query }

fun enableEditMode(state: MutableState<Boolean>) { state.value = true }

fun dismissEditMode(state: MutableState<Boolean>) { state.value = false }

/** Unfollows a league from edit mode's remove button. */
fun selectHubItem(vm: StandingsViewModel, key: String): Job = vm.toggleFollow(key)

/** Stores the order edit mode ended a drag with. */
fun updateHubList(vm: StandingsViewModel, list: List<*>): Job =
    vm.reorderFollowed(list.filterIsInstance<LeagueItem>().map { it.key })

/**
 * Leagues of [sport] whose name or country contains [query] (case and outer spaces ignored);
 * a blank query keeps them all.
 */
fun searchLeagues(items: List<LeagueItem>, sport: LeagueSport, query: String): List<LeagueItem> {
    val q = query.trim()
    return items.filter {
        it.sport == sport && (q.isEmpty() || it.name.contains(q, true) || it.country.contains(q, true))
    }
}

/** Followed leagues in the stored order; keys whose league has not loaded are skipped. */
fun followedLeagues(items: List<LeagueItem>, orderedKeys: List<String>): List<LeagueItem> {
    val byKey = items.associateBy { it.key }
    return orderedKeys.mapNotNull { byKey[it] }
}

/**
 * Table zone colour from a row's standings description: promotion and title places green,
 * the continental second tier blue, play-offs amber, relegation red, anything else none.
 */
fun footballZoneColor(description: String): Color {
    val d = description.lowercase()
    return when {
        d.isBlank() -> Color.Transparent
        d.contains("relegation") -> Color(0xFFE53935)
        d.contains("play-off") || d.contains("playoff") || d.contains("play off") -> Color(0xFFFFA000)
        d.contains("europa") || d.contains("conference") || d.contains("secondary") -> Color(0xFF1E88E5)
        d.contains("promotion") || d.contains("champions") || d.contains("qualif") ||
            d.contains("next round") || d.contains("knockout") -> Color(0xFF43A047)
        else -> Color.Transparent
    }
}

@Composable
private fun LeaguesHubList(
    vm: StandingsViewModel,
    items: List<LeagueItem>,
    onOpen: (String) -> Unit,
    modifier: Modifier,
) {
    val sport = rememberSaveable { mutableStateOf(LeagueSport.FOOTBALL) }
    val query = rememberSaveable { mutableStateOf("") }
    val editMode = rememberSaveable { mutableStateOf(false) }
    val followedKeys by vm.followedOrdered.collectAsState()
    val payload by vm.payload.collectAsState()
    val cricket by vm.cricketPayload.collectAsState()
    val leaders by vm.leaders.collectAsState()
    val topLeagues by vm.topLeagues.collectAsState()
    val loading = vm.loading.collectAsState()
    val cricketLoading = vm.cricketLoading.collectAsState()
    val error = vm.error.collectAsState()
    val cricketError = vm.cricketError.collectAsState()

    val followed = followedLeagues(items, followedKeys)
    val shown = searchLeagues(items, sport.value, query.value)

    if (editMode.value) {
        EditFollowedLeagues(vm, followed, onDone = { dismissEditMode(editMode) }, modifier)
        return
    }
    LazyColumn(modifier.fillMaxSize()) {
        item {
            LazyRow(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(LeagueSport.entries) { s ->
                    renderSportChip(s, s == sport.value) { setSportFilter(sport, it) }
                }
            }
        }
        item { searchField(query.value) { updateSearchQuery(query, it) } }
        item { leaguesStatusItem(vm, sport.value, loading, error, cricketLoading, cricketError) }
        if (followed.isNotEmpty() && query.value.isBlank()) {
            item {
                sectionHeader("Following", if (followed.size > 1) "Edit" else null) { enableEditMode(editMode) }
            }
            items(followed, key = { "f:" + it.key }) { league ->
                leagueRow(league, followed = true, onFollow = { vm.toggleFollow(league.key) }) { onOpen(league.key) }
            }
            item { hubSpacerSmallA() }
        }
        if (sport.value == LeagueSport.FOOTBALL && query.value.isBlank()) {
            val tops = topLeagues?.leagues.orEmpty().filter { it.sportId == 1 }
            if (tops.isNotEmpty()) {
                item { sectionHeader("Top leagues", null) {} }
                item {
                    LazyRow(Modifier.fillMaxWidth(), contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(tops, key = { it.id }) { top ->
                            renderLeagueCard(top) { onOpen(followKey(LeagueSport.FOOTBALL, top.externalLeagueId ?: top.id)) }
                        }
                    }
                }
                item { hubSpacerSmallB() }
            }
            val scorers = topScorers(leaders)
            if (scorers.isNotEmpty()) {
                item { sectionHeader("Top scorers", null) {} }
                val content = LeaderItemContent(scorers, { }, isAssists = false)
                items(scorers.size) { i -> content(this, i) }
                item { hubSpacerLargeA() }
            }
        }
        item { sectionHeader(if (sport.value == LeagueSport.CRICKET) "All cricket" else "All leagues", null) {} }
        if (shown.isEmpty() && !loading.value && !cricketLoading.value) {
            item {
                Text(
                    if (query.value.isBlank()) "No leagues yet" else "No league matches \u201c${query.value.trim()}\u201d",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 13.sp,
                    textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(24.dp),
                )
            }
        }
        shown.forEach { league ->
            item(key = "l:" + league.key) {
                leagueRow(league, league.key in followedKeys, onFollow = { vm.toggleFollow(league.key) }) { onOpen(league.key) }
            }
            // The preview shows the first group only: cups list their groups in the detail.
            if (league.sport == LeagueSport.FOOTBALL) {
                val rows = payload?.leagues?.values?.firstOrNull { it.tournamentId == league.id }
                    ?.groups?.firstOrNull().orEmpty().take(PREVIEW_ROWS)
                if (rows.isNotEmpty()) {
                    item { FootballHeader() }
                    val content = FootballItemContent(rows) { _, _ -> onOpen(league.key) }
                    items(rows.size) { i -> content(this, i) }
                }
            } else {
                val rows = cricket?.leagues?.values?.firstOrNull { it.leagueId == league.id }
                    ?.groups?.firstOrNull().orEmpty().take(PREVIEW_ROWS)
                if (rows.isNotEmpty()) {
                    item { CricketHeader() }
                    val content = CricketItemContent(rows)
                    items(rows.size) { i -> content(this, i) }
                }
            }
            item { hubSpacerLargeB() }
        }
        item { Spacer(Modifier.height(24.dp)) }
    }
}

/** The best scorers across every league, most goals first. */
internal fun topScorers(leaders: LeadersPayload?, limit: Int = 5): List<PlayerLeader> =
    leaders?.leagues?.values.orEmpty().flatMap { it.scorers }
        .sortedWith(compareByDescending<PlayerLeader> { it.goals }.thenByDescending { it.assists })
        .distinctBy { it.playerId }
        .take(limit)

@Composable
private fun EditFollowedLeagues(
    vm: StandingsViewModel,
    followed: List<LeagueItem>,
    onDone: () -> Unit,
    modifier: Modifier,
) {
    // A local copy that the drag reorders live; it is written back when a drag ends.
    val list = remember(followed) { mutableStateListOf<LeagueItem>().apply { addAll(followed) } }
    val draggingIndex = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableStateOf(0f) }
    val rowHeight = 56.dp
    val slotPx = with(LocalDensity.current) { rowHeight.toPx() }
    Column(modifier.fillMaxSize()) {
        sectionHeader("Edit followed leagues", "Done", onDone)
        Text(
            "Long-press the handle and drag to reorder",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 11.sp,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        val content = DraggableLeagueItemContent(
            list, rowHeight,
            // The Java handlers are raw Function1s: kind 0 unfollows a key, kind 1 stores an order.
            StandingsCallbackLambda(vm, 0) as (String) -> Unit, StandingsCallbackLambda(vm, 1) as (List<LeagueItem>) -> Unit,
            list, slotPx, draggingIndex, dragOffset,
        )
        LazyColumn(Modifier.fillMaxSize()) {
            items(list.size, key = { list[it].key }) { i -> content(this, i) }
        }
    }
}

/** One followed league in edit mode: drag handle, logo, name and a remove button. */
@Composable
internal fun EditLeagueRow(
    item: LeagueItem,
    rowHeight: Dp,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    dragHandleModifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().height(rowHeight).background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Menu, contentDescription = "Drag ${item.name}",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            modifier = dragHandleModifier.padding(end = 12.dp))
        TeamLogo(item.logo, sizeDp = 24.dp)
        Spacer(Modifier.width(10.dp))
        Text(item.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = "Remove ${item.name}",
                tint = MaterialTheme.colorScheme.error)
        }
    }
}

/** A pill-shaped tab: the league detail's tabs and the hub's chips share it. */
@Composable
internal fun TabChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.padding(end = 6.dp).clip(RoundedCornerShape(20.dp))
            .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHigh)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
    ) {
        Text(label, color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun renderSportChip(sport: LeagueSport, selected: Boolean, onSelect: (LeagueSport) -> Unit) {
    TabChip(if (sport == LeagueSport.CRICKET) "Cricket" else "Football", selected) { onSelect(sport) }
}

@Composable
fun searchField(query: String, onQueryChange: (String) -> Unit) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        singleLine = true,
        placeholder = { searchPlaceholderText() },
        leadingIcon = { searchIcon() },
        shape = RoundedCornerShape(24.dp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/**
 * Loading spinner, or a retry line when the selected sport's standings failed and nothing is
 * cached; nothing once data is there.
 */
@Composable
internal fun LazyItemScope.leaguesStatusItem(
    vm: StandingsViewModel,
    sport: LeagueSport,
    loading: State<Boolean>,
    error: State<Boolean>,
    cricketLoading: State<Boolean>,
    cricketError: State<Boolean>,
) {
    val cricket = sport == LeagueSport.CRICKET
    val isLoading = if (cricket) cricketLoading.value else loading.value
    val failed = if (cricket) cricketError.value else error.value
    when {
        isLoading -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        }
        failed -> Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Couldn't load the standings", color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp)
            TextButton(onClick = { vm.refresh() }) { Text("Retry") }
        }
    }
}

@Composable
private fun sectionHeader(title: String, action: String?, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title.uppercase(), fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp,
            color = MaterialTheme.colorScheme.primary, modifier = Modifier.weight(1f))
        if (action != null) TextButton(onClick = onAction) { Text(action, fontSize = 12.sp) }
    }
}

/** A league line: logo, name, country and season, and a star that follows or unfollows it. */
@Composable
private fun leagueRow(league: LeagueItem, followed: Boolean, onFollow: () -> Unit, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TeamLogo(league.logo, sizeDp = 28.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(league.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            val sub = listOf(league.country, league.season).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
            if (sub.isNotEmpty()) {
                Text(sub, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 11.sp)
            }
        }
        IconButton(onClick = onFollow) {
            Icon(
                if (followed) Icons.Filled.Star else Icons.Outlined.StarOutline,
                contentDescription = if (followed) "Unfollow ${league.name}" else "Follow ${league.name}",
                tint = if (followed) Color(0xFFFFB300) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            )
        }
    }
}

/** A top league card: logo, name and how many matches it has in the coming window. */
@Composable
fun renderLeagueCard(league: TopLeague, onClick: () -> Unit) {
    Column(
        Modifier.width(120.dp).clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .clickable(onClick = onClick).padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TeamLogo(league.logoUrl, sizeDp = 36.dp)
        Spacer(Modifier.height(6.dp))
        Text(league.name, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 2, textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface)
        if (league.upcomingCount > 0) {
            Text("${league.upcomingCount} upcoming", fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        }
    }
}

// ── Standings rows, shared with the league detail's table ─────────────────────

@Composable
private fun RowScopeCell(text: String, width: Dp, bold: Boolean = false, alpha: Float = 0.8f) {
    Text(text, modifier = Modifier.width(width), textAlign = TextAlign.Center, fontSize = 12.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
}

@Composable
fun FootballHeader() {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        RowScopeCell("#", 24.dp, alpha = 0.5f)
        Text("Team", Modifier.weight(1f).padding(start = 8.dp), fontSize = 11.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
        for (h in listOf("P", "W", "D", "L", "GD")) RowScopeCell(h, 28.dp, alpha = 0.5f)
        RowScopeCell("Pts", 34.dp, alpha = 0.5f)
    }
    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
}

/** One table row; [zoneColor] marks the rank with the row's qualification zone. */
@Composable
fun FootballRow(row: StandingRow, zoneColor: Color, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(3.dp).height(18.dp).background(zoneColor))
        Text("${row.rank}", Modifier.width(21.dp), textAlign = TextAlign.Center, fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
        Row(Modifier.weight(1f).padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TeamLogo(row.team.logo, sizeDp = 18.dp)
            Spacer(Modifier.width(6.dp))
            Text(row.team.name, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurface)
        }
        for (v in listOf(row.played, row.win, row.draw, row.lose)) RowScopeCell("$v", 28.dp)
        RowScopeCell(if (row.gd > 0) "+${row.gd}" else "${row.gd}", 28.dp)
        RowScopeCell("${row.points}", 34.dp, bold = true, alpha = 1f)
    }
}

@Composable
fun CricketHeader() {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        RowScopeCell("#", 24.dp, alpha = 0.5f)
        Text("Team", Modifier.weight(1f).padding(start = 8.dp), fontSize = 11.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
        for (h in listOf("P", "W", "L", "T")) RowScopeCell(h, 26.dp, alpha = 0.5f)
        RowScopeCell("NRR", 48.dp, alpha = 0.5f)
        RowScopeCell("Pts", 34.dp, alpha = 0.5f)
    }
    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
}

@Composable
fun CricketRow(row: CricketStandingRow) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
        RowScopeCell("${row.rank}", 24.dp, alpha = 0.7f)
        Row(Modifier.weight(1f).padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TeamLogo(row.team.logo, sizeDp = 18.dp)
            Spacer(Modifier.width(6.dp))
            Text(row.team.name, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurface)
        }
        for (v in listOf(row.played, row.win, row.lose, row.tie)) RowScopeCell("$v", 26.dp)
        RowScopeCell(String.format(java.util.Locale.US, "%+.3f", row.nrr), 48.dp)
        RowScopeCell("${row.points}", 34.dp, bold = true, alpha = 1f)
    }
}
