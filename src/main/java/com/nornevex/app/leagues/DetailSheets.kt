package com.nornevex.app.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.auth.BellButton
import com.nornevex.app.auth.HeartButton
import com.nornevex.app.data.model.NotificationItem
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.component.TeamLogo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ── Shared pieces ─────────────────────────────────────────────────────────────

/** "Winner ×3" with the seasons below, in [color]; the team and league trophy cards share it. */
@Composable
fun TrophyLine(label: String, count: Int, seasons: List<String>, color: Color) {
    Column {
        Text("$label \u00d7$count", color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        if (seasons.isNotEmpty()) {
            Text(seasons.joinToString(", "), fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
        }
    }
}

/** The small caps heading above a team's recent and upcoming matches. */
@Composable
fun MatchesSectionHeader(title: String) {
    Text(title.uppercase(), fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp,
        color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(top = 8.dp, bottom = 6.dp))
}

@Composable
private fun SheetLoading() {
    Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

@Composable
private fun SheetHeader(logo: String, title: String, subtitle: String, action: @Composable () -> Unit = {}) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (logo.isNotBlank()) { TeamLogo(logo, sizeDp = 56.dp); Spacer(Modifier.width(14.dp)) }
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 19.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            if (subtitle.isNotBlank()) {
                Text(subtitle, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            }
        }
        action()
    }
}

@Composable
private fun SheetTabs(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        items(labels.size) { i -> TabChip(labels[i], i == selected) { onSelect(i) } }
    }
}

@Composable
private fun InfoLine(label: String, value: String) {
    if (value.isBlank()) return
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(label, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), modifier = Modifier.weight(1f))
        Text(value, fontSize = 12.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurface)
    }
}

private fun tabLabel(name: String) = name.lowercase().replaceFirstChar { it.uppercase() }

// ── Team ──────────────────────────────────────────────────────────────────────

/**
 * A football team's sheet from a league table: overview (venue, season numbers, table), matches,
 * trophies and squad. A squad player opens [onPlayerClick].
 *
 * The match-detail team hub (teamprofile's TeamHubSheet) covers the same team with more; it is
 * not built yet, so this sheet stands on its own. Once it is, a caller may open that instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamDetailSheet(teamId: Int, league: Int, season: Int, onDismiss: () -> Unit, onPlayerClick: (Int) -> Unit = {}) {
    val vm: ProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val team by vm.repo.team.collectAsState()
    val loading by vm.repo.teamLoading.collectAsState()
    val fixtures by vm.repo.fixtures.collectAsState()
    val tab = remember(teamId) { mutableStateOf(TeamTab.OVERVIEW) }
    val fifaSheet = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(teamId) {
        vm.repo.loadTeam(teamId, league, season)
        vm.repo.loadFixtures(teamId)
    }
    ModalBottomSheet(
        onDismissRequest = { vm.repo.clearTeam(); vm.repo.clearFixtures(); onDismiss() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
            val info = team?.info
            SheetHeader(info?.logo.orEmpty(), info?.name?.ifBlank { null } ?: "Team",
                listOfNotNull(info?.country, info?.founded?.let { "Founded $it" }).filter { it.isNotBlank() }.joinToString(" \u00b7 ")) {
                TeamFollowActions(teamId)
            }
            team?.fifaRank?.takeIf { it.position > 0 }?.let { rank ->
                Text("FIFA ranking #${rank.position} \u00b7 ${rank.points} pts", fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clickable { fifaSheet.value = rank.gender }.padding(vertical = 6.dp))
            }
            SheetTabs(TeamTab.entries.map { tabLabel(it.name) }, tab.value.ordinal) { tab.value = TeamTab.entries[it] }
            if (loading && team == null) SheetLoading()
            val t = team ?: return@Column
            LazyColumn(Modifier.fillMaxWidth().fillMaxHeight(0.75f)) {
                when (tab.value) {
                    TeamTab.OVERVIEW -> teamOverview(t)
                    TeamTab.MATCHES -> teamMatches(fixtures)
                    TeamTab.TROPHIES -> if (t.trophies.isEmpty()) item { noMatchesText("No trophies") } else {
                        items(t.trophies.size) { i ->
                            TrophyItemContent(t.trophies, i)
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                    TeamTab.SQUAD -> {
                        val squad = t.squad.orEmpty()
                        val content = TeamSquadItem(squad, onPlayerClick)
                        items(squad.size, key = { squad[it].id }) { i -> content(this, i) }
                    }
                }
                item { Spacer(Modifier.height(16.dp)) }
            }
        }
    }
    fifaSheet.value?.let { FifaRankingSheet(it, onDismiss = { fifaSheet.value = null }) }
}

@Composable
private fun noMatchesText(text: String) {
    Text(text, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp))
}

private fun LazyListScope.teamOverview(t: TeamProfilePayload) {
    val info = t.info
    item {
        if (info != null) {
            InfoLine("Stadium", info.venue.name)
            InfoLine("City", info.venue.city)
            InfoLine("Capacity", info.venue.capacity?.toString().orEmpty())
        }
        t.statistics?.let { s ->
            Spacer(Modifier.height(8.dp))
            InfoLine("League", s.leagueName)
            InfoLine("Played", "${s.fixtures.playedTotal}")
            InfoLine("Won \u00b7 drawn \u00b7 lost", "${s.fixtures.winsTotal} \u00b7 ${s.fixtures.drawsTotal} \u00b7 ${s.fixtures.lossesTotal}")
            InfoLine("Clean sheets", "${s.cleanSheets}")
            InfoLine("Form", s.form.takeLast(5))
        }
    }
    val table = t.table
    if (table != null && table.rows.isNotEmpty()) {
        item { MatchesSectionHeader(table.leagueName.ifBlank { "Table" }) }
        items(table.rows) { r ->
            val own = r.team.id == t.teamExtId
            Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("${r.rank}", Modifier.width(24.dp), fontSize = 12.sp)
                TeamLogo(r.team.logo, sizeDp = 16.dp)
                Spacer(Modifier.width(6.dp))
                Text(r.team.name, Modifier.weight(1f), fontSize = 12.sp,
                    fontWeight = if (own) FontWeight.Bold else FontWeight.Normal)
                Text("${r.played}", Modifier.width(28.dp), fontSize = 12.sp, textAlign = TextAlign.Center)
                Text("${r.points}", Modifier.width(32.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        }
    }
}

private fun LazyListScope.teamMatches(fixtures: TeamFixturesPayload?) {
    val recent = fixtures?.recent.orEmpty()
    val upcoming = fixtures?.upcoming.orEmpty()
    if (recent.isEmpty() && upcoming.isEmpty()) { item { noMatchesPlaceholder() }; return }
    if (upcoming.isNotEmpty()) {
        item { upcomingHeader() }
        items(upcoming, key = { "u${it.id}" }) { TeamFixtureRow(it) }
    }
    if (recent.isNotEmpty()) {
        item { recentResultsHeader() }
        items(recent, key = { "r${it.id}" }) { TeamFixtureRow(it) }
    }
}

@Composable
private fun TeamFixtureRow(f: FixtureItem) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(f.home.name, Modifier.weight(1f), fontSize = 12.sp, textAlign = TextAlign.End, maxLines = 1)
        val score = if (f.goals.home != null && f.goals.away != null) "${f.goals.home} - ${f.goals.away}" else f.date.take(10)
        Text(score, Modifier.width(84.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(f.away.name, Modifier.weight(1f), fontSize = 12.sp, maxLines = 1)
    }
}

// ── Player ────────────────────────────────────────────────────────────────────

/** A footballer's sheet: season stats per competition, career and transfers, trophies, injuries. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerDetailSheet(playerId: Int, season: Int, onDismiss: () -> Unit) {
    val vm: ProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val player by vm.repo.player.collectAsState()
    val loading by vm.repo.playerLoading.collectAsState()
    val tab = remember(playerId) { mutableStateOf(PlayerTab.STATS) }
    LaunchedEffect(playerId) { vm.repo.loadPlayer(playerId, season) }
    ModalBottomSheet(
        onDismissRequest = { vm.repo.clearPlayer(); onDismiss() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
            val p = player?.profile
            val meta = listOfNotNull(p?.age?.takeIf { it > 0 }?.let { "Age $it" }, p?.nationality, p?.height)
                .filter { it.isNotBlank() }.joinToString(" \u00b7 ")
            SheetHeader(p?.photo.orEmpty(), p?.name?.ifBlank { null } ?: "Player", meta) {
                // The account keeps a followed or notified player as "player:id", the key both use.
                HeartButton("player", playerId)
                Spacer(Modifier.width(14.dp))
                BellButton("player", playerId)
            }
            SheetTabs(PlayerTab.entries.map { tabLabel(it.name) }, tab.value.ordinal) { tab.value = PlayerTab.entries[it] }
            if (loading && player == null) SheetLoading()
            val data = player ?: return@Column
            LazyColumn(Modifier.fillMaxWidth().fillMaxHeight(0.75f)) {
                when (tab.value) {
                    PlayerTab.STATS -> items(data.stats.orEmpty()) { PlayerStatBlock(it) }
                    PlayerTab.CAREER -> {
                        val career = data.career.orEmpty()
                        val transfers = data.transfers.orEmpty()
                        if (career.isNotEmpty()) {
                            item { clubsHeader() }
                            val content = CareerTeamItem(career)
                            items(career.size) { i -> content(this, i) }
                        }
                        if (transfers.isNotEmpty()) {
                            item { transfersHeader() }
                            val content = TransferItem(transfers)
                            items(transfers.size) { i -> content(this, i) }
                        }
                    }
                    PlayerTab.TROPHIES -> {
                        val trophies = data.trophies.orEmpty()
                        val content = PlayerTrophiesItem(trophies)
                        items(trophies.size) { i -> content(this, i) }
                    }
                    PlayerTab.INJURIES -> {
                        if (data.profile?.injured == true) item { currentlySidelinedSection() }
                        items(data.sidelined.orEmpty()) { s ->
                            InfoLine(s.type, listOf(s.start, s.end).filter { it.isNotBlank() }.joinToString(" \u2013 "))
                        }
                    }
                }
                item { Spacer(Modifier.height(16.dp)) }
            }
        }
    }
}

@Composable
private fun PlayerStatBlock(s: PlayerStat) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh).padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TeamLogo(s.league.logo, sizeDp = 18.dp)
            Spacer(Modifier.width(8.dp))
            Text("${s.league.name} \u00b7 ${s.team.name}", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.height(6.dp))
        InfoLine("Appearances", "${s.appearances}")
        InfoLine("Goals", "${s.goals}")
        InfoLine("Assists", "${s.assists}")
        InfoLine("Minutes", "${s.minutes}")
        InfoLine("Rating", s.rating)
    }
}

// ── Fixture ───────────────────────────────────────────────────────────────────

/** One league fixture: teams, score or kick-off time, status, round and venue. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FixtureDetailSheet(fixture: Fixture, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    TeamLogo(fixture.home.logo, sizeDp = 44.dp)
                    Text(fixture.home.name, fontSize = 13.sp, textAlign = TextAlign.Center)
                }
                val score = if (fixture.upcoming) "vs" else "${fixture.gh ?: 0} - ${fixture.ga ?: 0}"
                Text(score, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 12.dp))
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    TeamLogo(fixture.away.logo, sizeDp = 44.dp)
                    Text(fixture.away.name, fontSize = 13.sp, textAlign = TextAlign.Center)
                }
            }
            Spacer(Modifier.height(12.dp))
            InfoLine("Status", fixture.statusLong.ifBlank { fixture.status })
            InfoLine("Round", fixture.round)
            InfoLine("Venue", fixture.venue)
            if (fixture.ts > 0) {
                InfoLine("Kick-off", SimpleDateFormat("EEE dd MMM, HH:mm", Locale.getDefault()).format(Date(fixture.ts * 1000)))
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

// ── Notifications ─────────────────────────────────────────────────────────────

/**
 * A football team's follow, by its external id (the only id the team sheets have), and once
 * followed its alerts, as the league screen offers a followed league's. There is no bell
 * (BellButton): it keys a subscription by the team's own id, which these sheets do not know.
 */
@Composable
fun TeamFollowActions(teamExtId: Int) {
    val vm: ProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val favorites by vm.favoriteKeys.collectAsState()
    val notifSheet = remember(teamExtId) { mutableStateOf(false) }
    val following = favorites.any { it.endsWith(":$teamExtId") && it.startsWith("team") }
    if (following) {
        IconButton(onClick = { notifSheet.value = true }) {
            Icon(Icons.Filled.Notifications, contentDescription = "Notifications")
        }
    }
    TextButton(onClick = { vm.signInThen { vm.toggleTeamFollow(teamExtId, "Football") } }) {
        Text(if (following) "Following" else "Follow")
    }
    if (notifSheet.value) TeamNotificationSheet(vm, teamExtId, onDismiss = { notifSheet.value = false })
}

/** The alerts a followed league offers; the keys are the account's notification types. */
internal val leagueNotificationItems = listOf(
    NotificationItem("started", "Match started"),
    NotificationItem("goal", "Goals"),
    NotificationItem("red", "Red cards"),
    NotificationItem("ht", "Half-time"),
    NotificationItem("ft", "Full-time result"),
)

/**
 * The alerts a followed football team offers: the account's defaults for a followed team
 * (FavoriteRepository.defaultTeamNotifTypes) less cricket's "wicket".
 */
internal val teamNotificationItems = listOf(
    NotificationItem("prematch", "Before kick-off"),
    NotificationItem("started", "Match started"),
    NotificationItem("lineup", "Line-ups"),
    NotificationItem("goal", "Goals"),
    NotificationItem("yellow", "Yellow cards"),
    NotificationItem("red", "Red cards"),
    NotificationItem("ht", "Half-time"),
    NotificationItem("ft", "Full-time result"),
)

/** Switches one notification type on or off in [types], keeping the offered order. */
fun toggleNotification(types: List<String>, item: NotificationItem, offered: List<NotificationItem>): List<String> {
    val on = if (item.key in types) types - item.key else types + item.key
    return offered.map { it.key }.filter { it in on }
}

/** One switch per notification type; [enabled] holds the keys that are on. */
@Composable
fun ColumnScope.renderNotificationSheet(
    items: List<NotificationItem>,
    enabled: List<String>,
    onToggle: (NotificationItem) -> Unit,
    onDone: () -> Unit,
) {
    Text("Notifications", fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
    for (item in items) {
        Row(Modifier.fillMaxWidth().clickable { onToggle(item) }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.label, fontSize = 14.sp, modifier = Modifier.weight(1f))
            Switch(checked = item.key in enabled, onCheckedChange = { onToggle(item) })
        }
    }
    TextButton(onClick = onDone, modifier = Modifier.align(Alignment.End)) { Text("Done") }
}

/**
 * Alerts for a followed league, stored on the account. Turning every alert off unfollows the
 * league, as the view model mirrors the flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeagueNotificationSheet(vm: StandingsViewModel, league: LeagueItem, onDismiss: () -> Unit) {
    val notif by vm.leagueNotif.collectAsState()
    val enabled = notif[league.id] ?: leagueNotificationItems.map { it.key }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            renderNotificationSheet(leagueNotificationItems, enabled, onToggle = {
                vm.setLeagueNotif(league.id, league.sport, toggleNotification(enabled, it, leagueNotificationItems))
            }, onDone = onDismiss)
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Alerts for a followed team, kept on the account's subscription to it by external id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamNotificationSheet(vm: ProfileVm, teamExtId: Int, onDismiss: () -> Unit) {
    val notif by vm.teamNotif.collectAsState()
    // No entry means no subscription: every alert turned off (the team stays followed), or the
    // follow's own subscription not synced yet.
    val enabled = notif[teamExtId].orEmpty()
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            renderNotificationSheet(teamNotificationItems, enabled, onToggle = {
                vm.setTeamNotif(teamExtId, toggleNotification(enabled, it, teamNotificationItems))
            }, onDone = onDismiss)
            Spacer(Modifier.height(16.dp))
        }
    }
}

// ── FIFA ranking ──────────────────────────────────────────────────────────────

/** The FIFA world ranking for "men" or "women". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FifaRankingSheet(gender: String, onDismiss: () -> Unit) {
    val vm: ProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val ranking by vm.repo.fifaRanking.collectAsState()
    LaunchedEffect(gender) { vm.repo.loadFifaRanking(gender) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text("FIFA ranking \u00b7 ${tabLabel(gender)}", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // A ranking of the other gender may still be showing from before: wait for ours.
            val rows = ranking?.takeIf { it.gender == gender }?.ranking
            if (rows == null) SheetLoading() else LazyColumn(Modifier.fillMaxHeight(0.75f), contentPadding = PaddingValues(vertical = 8.dp)) {
                items(rows, key = { "${it.rank}:${it.country}" }) { r ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("${r.rank}", Modifier.width(32.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        TeamLogo(r.flag, sizeDp = 18.dp)
                        Spacer(Modifier.width(8.dp))
                        Text(r.country, Modifier.weight(1f), fontSize = 13.sp)
                        Text("${r.points}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                    }
                    HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
                }
            }
        }
    }
}
