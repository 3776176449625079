@file:JvmName("FollowingScreenKt")

package com.nornevex.app.following

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.auth.SignInBottomSheet
import com.nornevex.app.auth.data.FollowedPlayer
import com.nornevex.app.auth.data.FollowedTeam
import com.nornevex.app.auth.data.SearchPlayer
import com.nornevex.app.auth.data.SearchTeam
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.leagues.PlayerDetailSheet
import com.nornevex.app.matchdetail.CricketProfileSheetHost
import com.nornevex.app.matchdetail.CricketProfileTarget
import com.nornevex.app.teamprofile.TeamHubSheet
import com.nornevex.app.ui.component.TeamLogo
import java.time.Instant
import kotlinx.coroutines.delay

/**
 * The Following tab: the signed-in user's teams and players, a team or player search that
 * follows and unfollows, and an edit mode where teams are dragged into order or removed. A tap on
 * a team or player, followed or found, opens its profile sheet over the list.
 */
@Composable
fun FollowingScreen(
    modifier: Modifier = Modifier,
    viewModel: FollowingViewModel = viewModel(factory = ServiceLocator.viewModelFactory),
) {
    val state by viewModel.state.collectAsState()
    val search by viewModel.search.collectAsState()
    val favorites by viewModel.favorites.collectAsState()
    val authPrompt by viewModel.authPrompt.collectAsState()
    var editing by rememberSaveable { mutableStateOf(false) }
    val searching = search.query.isNotBlank()
    // The profile a tap opened; null shows the list alone.
    val teamProfile = remember { mutableStateOf<ProfileTarget?>(null) }
    val playerProfile = remember { mutableStateOf<PlayerProfileTarget?>(null) }
    // Each time the tab is shown, so follows made on other screens are listed.
    LaunchedEffect(Unit) { if (!state.needsSignIn) viewModel.load() }

    Column(modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Following", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // Editing only makes sense over the followed list, not over search results.
            if (!state.needsSignIn && !searching && state.teams.isNotEmpty()) {
                TextButton(onClick = { editing = !editing }) { Text(if (editing) "Done" else "Edit") }
            }
        }
        // Search is public, so it stays available signed out; following from it goes through the
        // sign-in prompt below.
        OutlinedTextField(
            value = search.query,
            onValueChange = viewModel::onSearchQueryChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = { Text("Search teams or players") },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = {
                if (searching) {
                    IconButton(onClick = viewModel::clearSearch) {
                        Icon(Icons.Filled.Close, contentDescription = "Clear search")
                    }
                }
            },
        )
        rowGap(8.dp)
        when {
            searching -> {
                SearchModeToggle(search.mode, viewModel::setSearchMode)
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    contentPadding = PaddingValues(vertical = 8.dp),
                ) {
                    buildSearchSection(
                        search, favorites,
                        viewModel::toggleSearchTeamFollow, viewModel::togglePlayerFollow,
                        { openTeamProfile(ProfileTarget(it.id, it.externalTeamId ?: 0, it.name, it.logoUrl, it.sport), teamProfile) },
                        { playerProfile.value = PlayerProfileTarget(it.id, it.name, it.photo, it.sport) },
                    )
                }
            }
            state.needsSignIn -> SignInPrompt(viewModel::signIn)
            editing -> EditTeamList(state.teams, viewModel::toggleFollow, viewModel::reorderTeams)
            state.loading && state.teams.isEmpty() && state.players.isEmpty() -> CenteredBox {
                CircularProgressIndicator()
            }
            state.teams.isEmpty() && state.players.isEmpty() -> CenteredBox {
                Text(
                    state.error ?: "Search above to follow teams and players.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            else -> LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(bottom = 16.dp),
            ) {
                addFollowingContent(
                    state.teams, state.players,
                    { openTeamProfile(ProfileTarget(it.id, it.externalTeamId ?: 0, it.name, it.logoUrl, it.sport), teamProfile) },
                    { playerProfile.value = PlayerProfileTarget(it.id, it.name, it.photo, it.sport) },
                )
            }
        }
    }

    // A follow tapped while signed out waits in the view model until the sheet signs the user in.
    authPrompt?.let { target ->
        SignInBottomSheet(
            reason = "Sign in to follow ${target.name}",
            onDismiss = viewModel::dismissAuthPrompt,
            onSignedIn = viewModel::resumePendingAction,
        )
    }
    teamProfile.value?.let { TeamProfileSheet(it) { teamProfile.value = null } }
    playerProfile.value?.let { PlayerProfileSheet(it) { playerProfile.value = null } }
}

// The profile sheets load a team by its external id, so a team without one has none to open.
internal fun openTeamProfile(target: ProfileTarget, state: MutableState<ProfileTarget?>) {
    if (target.extId > 0) state.value = target
}

/** A cricket team's profile, else the football team hub. */
@Composable
private fun TeamProfileSheet(target: ProfileTarget, onDismiss: () -> Unit) {
    if (target.sport == "Cricket") {
        CricketProfileSheetHost(CricketProfileTarget.Team(target.extId, target.name, target.logo), onDismiss)
    } else {
        TeamHubSheet(target.extId, target.name, target.logo, onDismiss)
    }
}

/** A cricket player's profile, else the footballer's sheet for the server's current season (0). */
@Composable
private fun PlayerProfileSheet(target: PlayerProfileTarget, onDismiss: () -> Unit) {
    if (target.sport == "Cricket") {
        CricketProfileSheetHost(CricketProfileTarget.Player(target.playerId, target.name, target.photo), onDismiss)
    } else {
        PlayerDetailSheet(target.playerId, 0, onDismiss)
    }
}

/** Followed teams (one per line, with their next match) then players (two per line). */
fun LazyStaggeredGridScope.addFollowingContent(
    teams: List<FollowedTeam>,
    players: List<FollowedPlayer>,
    onOpenTeam: (FollowedTeam) -> Unit,
    onOpenPlayer: (FollowedPlayer) -> Unit,
) {
    if (teams.isNotEmpty()) {
        item(key = "teams-header", span = StaggeredGridItemSpan.FullLine) { sectionHeader("Teams") }
        val teamItem = FollowingTeamItem(teams, onOpenTeam)
        items(
            count = teams.size,
            key = FollowingTeamKey(::followedTeamKey, teams),
            contentType = FollowingTeamNoKey(teams),
            span = FollowingTeamSpan({ StaggeredGridItemSpan.FullLine }, teams),
        ) { index -> teamItem(this, index) }
    }
    if (players.isNotEmpty()) {
        item(key = "players-header", span = StaggeredGridItemSpan.FullLine) { sectionHeader("Players") }
        val playerItem = FollowingPlayerItem(players, onOpenPlayer)
        items(
            count = players.size,
            key = FollowingPlayerKey(::followedPlayerKey, players),
            contentType = FollowingPlayerNoKey(players),
            span = FollowingPlayerSpan({ StaggeredGridItemSpan.SingleLane }, players),
        ) { index -> playerItem(this, index) }
    }
}

/** Search results of the active mode, with a spinner while the request runs. */
fun LazyListScope.buildSearchSection(
    search: SearchState,
    favorites: Set<String>,
    onToggleFollowTeam: (SearchTeam) -> Unit,
    onToggleFollowPlayer: (SearchPlayer) -> Unit,
    onOpenTeam: (SearchTeam) -> Unit,
    onOpenPlayer: (SearchPlayer) -> Unit,
) {
    if (search.loading) {
        item(key = "search-loading") { CenteredBox(Modifier.height(64.dp)) { CircularProgressIndicator() } }
        return
    }
    when (search.mode) {
        SearchMode.TEAMS -> buildSearchResults(search.teams, favorites, onToggleFollowTeam, onOpenTeam)
        SearchMode.PLAYERS -> {
            val players = search.players
            val playerItem = FollowSearchPlayerItem(players, favorites, onToggleFollowPlayer, onOpenPlayer)
            items(
                count = players.size,
                key = FollowSearchPlayerKey(::searchPlayerKey, players),
                contentType = FollowSearchPlayerContentType(FollowSearchPlayerNoKey, players),
            ) { index -> playerItem(this, index) }
        }
    }
}

/** Team search results; a team counts as followed under its sport-scoped favourite key. */
fun LazyListScope.buildSearchResults(
    teams: List<SearchTeam>,
    favorites: Set<String>,
    onToggleFollowTeam: (SearchTeam) -> Unit,
    onOpenTeam: (SearchTeam) -> Unit,
) {
    val teamItem = FollowSearchTeamItem(teams, favorites, onToggleFollowTeam, onOpenTeam)
    items(
        count = teams.size,
        key = { searchTeamKey(teams[it]) },
        contentType = FollowSearchTeamContentType(FollowSearchNullKey, teams),
    ) { index -> teamItem(this, index) }
}

// Lazy keys: the same id can stand for a team in two sports, so the sport is part of a team's key.
fun followedTeamKey(team: FollowedTeam): Any = "team:${team.id}:${team.sport}"
fun followedPlayerKey(player: FollowedPlayer): Any = "player:${player.id}:${player.sport}"
fun searchTeamKey(team: SearchTeam): Any = "team:${team.id}:${team.sport}"
fun searchPlayerKey(player: SearchPlayer): Any = "player:${player.id}:${player.sport}"

/** Teams in edit mode: a drag handle to reorder, a button to unfollow. */
@Composable
private fun EditTeamList(
    teams: List<FollowedTeam>,
    onRemove: (Int, String) -> Unit,
    onReorder: (List<FollowedTeam>) -> Unit,
) {
    // A local copy takes the moves while dragging; the view model hears the order on drop.
    val list = remember(teams) { teams.toMutableStateList() }
    val draggingIndex = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableStateOf(0f) }
    val slotPx = with(LocalDensity.current) { (EDIT_ROW_HEIGHT + EDIT_ROW_GAP).dp.toPx() }
    Column(verticalArrangement = Arrangement.spacedBy(EDIT_ROW_GAP.dp)) {
        for (i in list.indices) {
            // Keyed by team, so a row that swaps places keeps its composition and the running drag
            // gesture with it.
            key(followedTeamKey(list[i])) {
                draggableTeamRowItem(
                    i, list, EDIT_ROW_HEIGHT, onRemove, onReorder, list, slotPx, draggingIndex, dragOffset,
                )
            }
        }
    }
}

private const val EDIT_ROW_HEIGHT = 56f
private const val EDIT_ROW_GAP = 8f

/** One team row of the edit list; [handleModifier] carries the drag gesture. */
@Composable
fun EditTeamRow(
    team: FollowedTeam,
    rowHeight: Float,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    handleModifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(rowHeight.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.DragHandle,
            contentDescription = "Drag ${team.name}",
            modifier = handleModifier.size(32.dp).padding(4.dp),
        )
        HorizontalSpacer(Modifier, 8.dp)
        TeamLogo(team.logoUrl, sizeDp = 32.dp)
        HorizontalSpacer(Modifier, 10.dp)
        Text(team.name, fontWeight = FontWeight.SemiBold, maxLines = 1, modifier = Modifier.weight(1f))
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = "Remove ${team.name}")
        }
    }
}

/** A followed team with its next match and the countdown to it. */
@Composable
fun TeamCard(team: FollowedTeam, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TeamLogo(team.logoUrl, sizeDp = 36.dp)
                HorizontalSpacer(Modifier, 10.dp)
                Text(
                    team.name, fontWeight = FontWeight.Bold, fontSize = 15.sp, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f),
                )
                sportTag(team.sport)
            }
            val next = team.nextMatch
            if (next != null) {
                rowGap(8.dp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TeamLogo(next.opponentLogo, sizeDp = 20.dp)
                    HorizontalSpacer(Modifier, 6.dp)
                    Text(
                        (if (next.isHome) "vs " else "at ") + next.opponentName,
                        fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    // Ticks once a minute, the countdown's finest unit.
                    val now by produceState(System.currentTimeMillis()) {
                        while (true) {
                            delay(60_000)
                            value = System.currentTimeMillis()
                        }
                    }
                    nextMatchCountdown(next.startTimeUtc, now)?.let {
                        Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                    }
                }
                if (next.tournament.isNotBlank()) {
                    Text(next.tournament, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            } else {
                rowGap(6.dp)
                Text("No upcoming match", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** A followed player: photo, name and sport. */
@Composable
fun PlayerCard(player: FollowedPlayer, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TeamLogo(playerPhoto(player.photo, player.id), sizeDp = 56.dp)
            rowGap(6.dp)
            Text(player.name, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, maxLines = 2)
            sportTag(player.sport)
        }
    }
}

/** A team search result with its follow heart. */
@Composable
fun SearchResultRow(team: SearchTeam, followed: Boolean, onToggleFollow: () -> Unit, onOpen: () -> Unit) {
    resultRow(team.logoUrl, team.name, team.sport, followed, onToggleFollow, onOpen)
}

/** A player search result with its follow heart; the position and nationality go under the name. */
@Composable
fun PlayerSearchResultRow(player: SearchPlayer, followed: Boolean, onToggleFollow: () -> Unit, onOpen: () -> Unit) {
    val detail = listOf(player.position, player.nationality).filter { it.isNotBlank() }.joinToString(" · ")
    resultRow(
        playerPhoto(player.photo, player.id), player.name, detail.ifBlank { player.sport },
        followed, onToggleFollow, onOpen,
    )
}

@Composable
private fun resultRow(
    image: String,
    title: String,
    subtitle: String,
    followed: Boolean,
    onToggleFollow: () -> Unit,
    onOpen: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TeamLogo(image, sizeDp = 36.dp)
        HorizontalSpacer(Modifier, 10.dp)
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        }
        IconButton(onClick = onToggleFollow) {
            Icon(
                if (followed) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                contentDescription = if (followed) "Unfollow $title" else "Follow $title",
                tint = if (followed) Color(0xFFEC407A) else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun SearchModeToggle(mode: SearchMode, onMode: (SearchMode) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected = mode == SearchMode.TEAMS, onClick = { onMode(SearchMode.TEAMS) }, label = { Text("Teams") })
        FilterChip(selected = mode == SearchMode.PLAYERS, onClick = { onMode(SearchMode.PLAYERS) }, label = { Text("Players") })
    }
}

@Composable
private fun SignInPrompt(onSignIn: () -> Unit) {
    CenteredBox {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Sign in to see the teams and players you follow.", color = MaterialTheme.colorScheme.onSurfaceVariant)
            rowGap(12.dp)
            Button(onClick = onSignIn) { Text("Sign in") }
        }
    }
}

@Composable
private fun sectionHeader(title: String) {
    Text(title, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.padding(top = 8.dp))
}

@Composable
private fun sportTag(sport: String) {
    if (sport.isBlank()) return
    Text(
        sport,
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

@Composable
private fun CenteredBox(modifier: Modifier = Modifier.fillMaxSize(), content: @Composable () -> Unit) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { content() }
}

@Composable
private fun rowGap(height: Dp) = Spacer(Modifier.height(height))

/** Fixed-width gap inside a row. */
@Composable
fun HorizontalSpacer(modifier: Modifier, width: Dp) {
    Spacer(modifier.width(width))
}

/** A stored photo, else the photo CDN's picture for the player id. */
private fun playerPhoto(photo: String, id: Int): String =
    photo.ifBlank { buildPhotoUrl(id, "https://media.api-sports.io/football/players/", ".png") }

/** Photo URL from an id; an id of zero or below has no photo and gives "". */
fun buildPhotoUrl(id: Int, prefix: String, suffix: String): String =
    if (id <= 0) "" else prefix + id + suffix

/** One countdown figure with its words around it, e.g. "in 3h". */
fun formatCountdown(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

/**
 * Time left until [startUtc] (an ISO instant) in its two largest units, e.g. "in 2d 5h", or null
 * when the time does not parse. A start already passed reads "Started".
 */
internal fun nextMatchCountdown(startUtc: String, nowMs: Long): String? {
    val start = runCatching { Instant.parse(startUtc).toEpochMilli() }.getOrNull() ?: return null
    val millisLeft = start - nowMs
    if (millisLeft <= 0) return "Started"
    val minutes = (millisLeft + 59_999) / 60_000
    val days = (minutes / (24 * 60)).toInt()
    val hours = ((minutes / 60) % 24).toInt()
    val mins = (minutes % 60).toInt()
    return when {
        days > 0 -> formatCountdown(days, "in ", "d") + formatCountdown(hours, " ", "h")
        hours > 0 -> formatCountdown(hours, "in ", "h") + formatCountdown(mins, " ", "m")
        else -> formatCountdown(mins, "in ", "m")
    }
}
