package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.matchdetail.di.ServiceLocator

/**
 * Cricket score card: both sides with runs/wickets and overs, and the match status line. It starts
 * the cricket score poller and finds the match by fixture id, then by team names and start time.
 * Nothing is drawn until the feed carries the match.
 */
@Composable
fun CricketScoreCardContainer(meta: MatchMeta) {
    val vm: CricketScoreVm = viewModel(factory = ServiceLocator.viewModelFactory)
    LaunchedEffect(Unit) { vm.start() }
    // Read so that a refresh of the feed recomposes the lookup below.
    val byFixture by vm.repo.byFixtureId.collectAsState()
    val match = byFixture.let {
        vm.repo.scoreForFixture(meta.externalFixtureId)
            ?: vm.repo.scoreForTeams(meta.teamAName, meta.teamBName, meta.startTimeMs)
    } ?: return
    CricketScoreCard(match)
}

@Composable
fun CricketScoreCard(match: CricketMatch) {
    val live = match.started && !match.ended
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                listOf(match.series, match.matchType).filter { it.isNotBlank() }.joinToString(" · ").ifBlank { "CRICKET" },
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                fontSize = 11.sp, fontWeight = FontWeight.Bold, maxLines = 1,
            )
            Text(
                when { live -> "● LIVE"; match.ended -> "ENDED"; else -> "UPCOMING" },
                color = if (live) Color(0xFFFF5252) else MaterialTheme.colorScheme.primary,
                fontSize = 11.sp, fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(12.dp))
        CricketSideRow(match.teams.local, match.score.local)
        Spacer(Modifier.height(8.dp))
        CricketSideRow(match.teams.visitor, match.score.visitor)
        if (match.status.isNotBlank()) {
            Spacer(Modifier.height(12.dp))
            Text(match.status, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f), fontSize = 12.sp)
        }
        if (match.venue.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(match.venue, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f), fontSize = 10.sp)
        }
    }
}

@Composable
private fun CricketSideRow(team: CricketTeam, inning: CricketInning?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TeamLogo(team.logo, size = 28.dp)
        Spacer(Modifier.width(10.dp))
        Text(team.name.ifBlank { team.shortname }, modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        // A side that has not batted yet shows no score.
        if (inning != null) {
            Text("${inning.runs}/${inning.wickets}", color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.width(6.dp))
            Text("(${inning.overs})", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 11.sp)
        }
    }
}
