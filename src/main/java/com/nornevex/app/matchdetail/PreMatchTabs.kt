package com.nornevex.app.matchdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The pre-match and live tabs under the match header: facts (live score, events, predictions,
 * injuries, form, coaches), the line-ups on the pitch, live stats, head-to-head and odds.
 */
@Composable
fun PreMatchTabs(meta: MatchMeta, payload: PreMatchPayload) {
    // Kept per match, so a new fixture opens on Facts again.
    var tab by rememberSaveable(meta.matchId) { mutableStateOf(PreMatchTab.FACTS) }
    Column(Modifier.fillMaxWidth()) {
        ScrollableTabRow(
            selectedTabIndex = tab.ordinal,
            edgePadding = 12.dp,
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            PreMatchTab.entries.forEach { t ->
                Tab(
                    selected = t == tab,
                    onClick = { tab = t },
                    text = { Text(t.label, fontSize = 13.sp, fontWeight = FontWeight.SemiBold) },
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        when (tab) {
            PreMatchTab.FACTS -> FactsTab(meta, payload)
            PreMatchTab.LINEUP -> LineupTab(payload)
            PreMatchTab.STATS -> MatchStatsCardContainer(meta)
            PreMatchTab.H2H -> {
                val h2h = payload.h2h
                if (h2h == null) EmptyTab("No head-to-head record") else H2HCard(meta, h2h)
            }
            PreMatchTab.ODDS -> {
                payload.odds?.let { OddsCard(meta, it) }
                LiveOddsCardContainer(meta)
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
private fun FactsTab(meta: MatchMeta, payload: PreMatchPayload) {
    LiveScoreCard(meta)
    MatchEventsTimeline(meta)
    payload.predictions?.let { PredictionsCard(meta, it) }
    payload.injuries?.let { InjuriesCard(meta, it) }
    payload.form?.let { RecentFormCard(meta, it) }
    payload.coach?.let { CoachesCard(meta, it) }
}

@Composable
private fun LineupTab(payload: PreMatchPayload) {
    val lineups = payload.lineups.orEmpty()
    // The pitch needs both sides; until they are announced only a note is shown.
    if (lineups.size < 2) {
        EmptyTab("Lineups not announced yet")
        return
    }
    val home = lineups[0]
    val away = lineups[1]
    val captainIds = remember(lineups) {
        (home.starting + away.starting).filter { it.captain }.map { it.id }.toSet()
    }
    val injuredIds = remember(payload.injuries) { payload.injuries.orEmpty().map { it.playerId }.toSet() }
    // Substitutions put the incoming player's entry minute on his marker and bench row.
    val subInTime = remember(payload.events) {
        payload.events.orEmpty()
            .filter { it.type.equals("subst", ignoreCase = true) && it.assistId > 0 }
            .associate { it.assistId to (if (it.extra > 0) "${it.elapsed}+${it.extra}" else "${it.elapsed}") }
    }
    PitchLineupView(home, away, payload.coach, captainIds, injuredIds, subInTime)
    // A bench tap opens the same player sheet as a tap on the pitch.
    val selected = remember(lineups) { mutableStateOf<Pair<LineupPlayer, TeamLineup>?>(null) }
    BenchCard(lineups, subInTime) { p, team -> selectLineupPlayer(selected, p, team) }
    LineupsCard(lineups)
    selected.value?.let { (player, team) ->
        val color = Color(if (team == home) 0xFFEF5350 else 0xFF42A5F5)
        PlayerProfileSheet(player, team.teamName, team.teamLogo, color) { selected.value = null }
    }
}

/** Opens the player sheet for a bench tap. */
internal fun selectLineupPlayer(
    selected: MutableState<Pair<LineupPlayer, TeamLineup>?>,
    player: LineupPlayer,
    team: TeamLineup,
) {
    selected.value = player to team
}

@Composable
private fun EmptyTab(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}
