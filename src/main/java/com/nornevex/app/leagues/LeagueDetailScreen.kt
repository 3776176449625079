package com.nornevex.app.leagues

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.component.TeamLogo

/** The tabs a league offers: cricket has no knockout or scorer tables in its feeds. */
internal fun detailTabs(sport: LeagueSport): List<DetailTab> =
    if (sport == LeagueSport.CRICKET) listOf(DetailTab.TABLE, DetailTab.FIXTURES, DetailTab.SEASONS)
    else DetailTab.entries

/**
 * A league opened from the hub: header with follow and notification buttons, then the tabs
 * Table, Fixtures, Knockout, Top Scorers, Top Assists and Seasons. A team, player or fixture
 * opens its sheet over the screen.
 */
@Composable
fun LeagueDetailScreen(league: LeagueItem, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val vm: StandingsViewModel = viewModel(factory = ServiceLocator.viewModelFactory)
    val extras: LeagueExtrasViewModel = viewModel(factory = ServiceLocator.viewModelFactory)
    val tab = rememberSaveable(league.key) { mutableStateOf(DetailTab.TABLE) }
    // A past season picked on the Seasons tab; its table replaces the tab content until closed.
    val seasonYear = rememberSaveable(league.key) { mutableStateOf<Int?>(null) }
    val teamSheet = remember { mutableStateOf<Int?>(null) }
    val playerSheet = remember { mutableStateOf<Int?>(null) }
    val fixtureSheet = remember { mutableStateOf<Fixture?>(null) }
    val notifSheet = remember { mutableStateOf(false) }

    BackHandler { if (seasonYear.value != null) seasonYear.value = null else onBack() }
    LaunchedEffect(league.key) { loadLeagueExtras(extras, league.id) }

    val followed by vm.followed.collectAsState()
    val payload by vm.payload.collectAsState()
    val cricket by vm.cricketPayload.collectAsState()
    val leaders by vm.leaders.collectAsState()
    val standings = payload?.leagues?.values?.firstOrNull { it.tournamentId == league.id }
    val cricketStandings = cricket?.leagues?.values?.firstOrNull { it.leagueId == league.id }
    val leagueLeaders = leaders?.leagues?.values?.firstOrNull { it.tournamentId == league.id }
    val season = standings?.season ?: 0

    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            TeamLogo(league.logo, sizeDp = 32.dp)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(league.name, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                val sub = listOf(league.country, league.season).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
                if (sub.isNotEmpty()) Text(sub, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
            }
            val isFollowed = league.key in followed
            if (isFollowed) {
                IconButton(onClick = { notifSheet.value = true }) {
                    Icon(Icons.Filled.Notifications, contentDescription = "Notifications")
                }
            }
            IconButton(onClick = { vm.toggleFollow(league.key) }) {
                Icon(if (isFollowed) Icons.Filled.Star else Icons.Outlined.StarOutline,
                    contentDescription = if (isFollowed) "Unfollow ${league.name}" else "Follow ${league.name}",
                    tint = if (isFollowed) Color(0xFFFFB300) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
            }
        }
        val tabs = detailTabs(league.sport)
        val tabContent = TabItemContent(tabs, tab)
        LazyRow(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentPadding = PaddingValues(horizontal = 8.dp)) {
            items(tabs.size) { i -> tabContent(this, i) }
        }
        HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))

        Box(Modifier.weight(1f)) {
            val year = seasonYear.value
            if (year != null) {
                SeasonTable(extras, year) { seasonYear.value = null }
            } else when (tab.value) {
                DetailTab.TABLE -> if (league.sport == LeagueSport.CRICKET) {
                    CricketTable(cricketStandings)
                } else {
                    FootballTable(standings) { team, _ -> teamSheet.value = team.id }
                }
                DetailTab.FIXTURES -> {
                    val fixtures by extras.fixtures.collectAsState()
                    val loading by extras.fixturesLoading.collectAsState()
                    val failed by extras.fixturesError.collectAsState()
                    FixturesContent(fixtures, loading, failed) { fixtureSheet.value = it }
                }
                DetailTab.KNOCKOUT -> {
                    val fixtures by extras.fixtures.collectAsState()
                    val loading by extras.fixturesLoading.collectAsState()
                    val failed by extras.fixturesError.collectAsState()
                    KnockoutContent(fixtures, loading, standings?.groups?.size ?: 0, failed) {
                        tab.value = DetailTab.TABLE
                    }
                }
                DetailTab.SCORERS, DetailTab.ASSISTS -> {
                    val assists = tab.value == DetailTab.ASSISTS
                    val list = if (assists) leagueLeaders?.assists.orEmpty() else leagueLeaders?.scorers.orEmpty()
                    LeaderList(list, assists) { playerSheet.value = it.playerId }
                }
                DetailTab.SEASONS -> {
                    val seasons by extras.seasons.collectAsState()
                    val loading by extras.seasonsLoading.collectAsState()
                    val failed by extras.seasonsError.collectAsState()
                    SeasonsContent(seasons, loading, failed) { extrasSection(extras, league.id, it, seasonYear) }
                }
            }
        }
    }

    teamSheet.value?.let { id ->
        TeamDetailSheet(id, league.id, season, onDismiss = { teamSheet.value = null },
            onPlayerClick = { playerSheet.value = it })
    }
    playerSheet.value?.let { id -> PlayerDetailSheet(id, season, onDismiss = { playerSheet.value = null }) }
    fixtureSheet.value?.let { f -> FixtureDetailSheet(f, onDismiss = { fixtureSheet.value = null }) }
    if (notifSheet.value) {
        LeagueNotificationSheet(vm, league, onDismiss = { notifSheet.value = false })
    }
}

/** Fixtures and seasons load once per league; the view model skips repeats itself. */
fun loadLeagueExtras(extras: LeagueExtrasViewModel, tid: Int) {
    extras.loadFixtures(tid)
    extras.loadSeasons(tid)
}

/** Opens a past season: its table and knockout load, and [seasonYear] shows them. */
fun extrasSection(extras: LeagueExtrasViewModel, tid: Int, year: Int, seasonYear: MutableState<Int?>) {
    extras.loadSeasonTable(tid, year)
    extras.loadSeasonKnockout(tid, year)
    seasonYear.value = year
}

fun standingRowKey(row: StandingRow): Any = "${row.group}:${row.team.id}:${row.rank}"

fun cricketStandingRowKey(row: CricketStandingRow): Any = "${row.group}:${row.team.id}:${row.rank}"

@Composable
private fun Message(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 13.sp)
    }
}

/** Every group of a football table, each under its name when there is more than one. */
@Composable
internal fun FootballTable(standings: LeagueStandings?, onTeamClick: (StandingTeam, StandingRow) -> Unit) {
    val groups = standings?.groups.orEmpty().filter { it.isNotEmpty() }
    if (groups.isEmpty()) { Message("No table available"); return }
    LazyColumn(Modifier.fillMaxSize()) {
        groups.forEach { rows ->
            if (groups.size > 1 && rows.first().group.isNotBlank()) {
                item { GroupTitle(rows.first().group) }
            }
            item { footballHeaderItem() }
            val content = FootballItemContent(rows, onTeamClick)
            items(rows.size, key = { standingRowKey(rows[it]) }) { i -> content(this, i) }
            item { leagueDetailSpacerMediumA() }
        }
        item { zoneLegend(groups.flatten()) }
        item { leagueDetailSpacerLargeA() }
    }
}

@Composable
internal fun CricketTable(standings: CricketLeagueStandings?) {
    val groups = standings?.groups.orEmpty().filter { it.isNotEmpty() }
    if (groups.isEmpty()) { Message("No table available"); return }
    LazyColumn(Modifier.fillMaxSize()) {
        groups.forEach { rows ->
            if (groups.size > 1 && rows.first().group.isNotBlank()) item { GroupTitle(rows.first().group) }
            item { cricketHeaderItem() }
            val content = CricketItemContent(rows)
            items(rows.size, key = { cricketStandingRowKey(rows[it]) }) { i -> content(this, i) }
            item { leagueDetailSpacerMediumB() }
        }
        item { leagueDetailSpacerLargeB() }
    }
}

@Composable
private fun GroupTitle(name: String) {
    Text(name, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 12.dp, vertical = 6.dp))
}

/** One line per distinct zone in the table, in its colour. */
@Composable
private fun zoneLegend(rows: List<StandingRow>) {
    val zones = rows.map { it.description }.filter { it.isNotBlank() }.distinct()
    Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        for (z in zones) {
            Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(footballZoneColor(z)))
                Spacer(Modifier.width(8.dp))
                Text(z, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
            }
        }
    }
}

@Composable
private fun LeaderList(list: List<PlayerLeader>, assists: Boolean, onPlayerClick: (PlayerLeader) -> Unit) {
    if (list.isEmpty()) { Message(if (assists) "No assists yet" else "No scorers yet"); return }
    val content = LeaderItemContent(list, onPlayerClick, assists)
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
                Text("Player", Modifier.weight(1f).padding(start = 22.dp), fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                Text("Apps", Modifier.width(36.dp), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                Text(if (assists) "Ast" else "Goals", Modifier.width(40.dp), fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
            }
        }
        items(list.size, key = { list[it].playerId }) { i -> content(this, i) }
    }
}

/** A past season's final table, and its knockout rounds when the season had any. */
@Composable
private fun SeasonTable(extras: LeagueExtrasViewModel, year: Int, onClose: () -> Unit) {
    val table by extras.seasonTable.collectAsState()
    val tableLoading by extras.seasonTableLoading.collectAsState()
    val knockout by extras.seasonKnockout.collectAsState()
    val knockoutLoading by extras.seasonKnockoutLoading.collectAsState()
    val showKnockout = remember(year) { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClose) { Text("\u2190 Seasons") }
            Text("Season $year/${(year + 1).toString().takeLast(2)}", fontWeight = FontWeight.Bold,
                fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.weight(1f))
            if (hasKnockout(knockout)) {
                TextButton(onClick = { showKnockout.value = !showKnockout.value }) {
                    Text(if (showKnockout.value) "Table" else "Knockout")
                }
            }
        }
        Box(Modifier.weight(1f)) {
            when {
                showKnockout.value -> KnockoutContent(knockout, knockoutLoading, 0) { showKnockout.value = false }
                tableLoading && table == null -> Message("Loading\u2026")
                table?.groups.orEmpty().all { it.isEmpty() } -> Message("No table for this season")
                else -> FootballTable(table) { _, _ -> }
            }
        }
    }
}
