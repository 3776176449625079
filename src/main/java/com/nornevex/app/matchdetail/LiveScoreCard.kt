package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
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
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.teamprofile.TeamHubSheet

/**
 * Live score of a football match from the scores feed: both teams with the score and the match
 * state. Hidden until the feed carries the fixture. Tapping a team opens its hub sheet.
 */
@Composable
fun LiveScoreCard(
    meta: MatchMeta,
    viewModel: LiveScoreCardViewModel = viewModel(factory = ServiceLocator.viewModelFactory),
) {
    DisposableEffect(meta.matchId) { startWatchingEffect(meta, viewModel) }
    val byTeam by viewModel.repo.byTeam.collectAsState()
    val teamSheet = remember(meta.matchId) { mutableStateOf<TeamProfileTarget?>(null) }
    val score = remember(byTeam, meta.teamAExtId, meta.teamBExtId) {
        viewModel.repo.scoreFor(meta.teamAExtId, meta.teamBExtId)
    }
    if (score != null && score.homeGoals != null && score.awayGoals != null) {
        // The feed is keyed home/away; team A stays on the left as in the header.
        val homeIsA = meta.teamAExtId == score.homeApiId
        val goalsA = if (homeIsA) score.homeGoals else score.awayGoals
        val goalsB = if (homeIsA) score.awayGoals else score.homeGoals
        val state = when (score.statusShort) {
            "FT", "AET", "PEN" -> "FULL TIME"
            "HT" -> "HALF TIME"
            "NS", "TBD", "" -> "NOT STARTED"
            else -> "● LIVE" + (score.elapsed?.let { " $it'" } ?: "")
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .padding(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "LIVE SCORE",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ScoreSide(meta.teamAName, meta.teamALogo, Modifier.weight(1f)) { onTeamAClick(meta, teamSheet) }
                Text("$goalsA - $goalsB", color = MaterialTheme.colorScheme.onSurface, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
                ScoreSide(meta.teamBName, meta.teamBLogo, Modifier.weight(1f)) { onTeamBClick(meta, teamSheet) }
            }
            Spacer(Modifier.height(6.dp))
            Text(state, color = if (state.startsWith("●")) Color(0xFFFF5252) else MaterialTheme.colorScheme.primary,
                fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
    teamSheet.value?.let { t ->
        TeamHubSheet(teamId = t.extId, teamName = t.name, teamLogoUrl = t.logo, onDismiss = { teamSheet.value = null })
    }
}

@Composable
private fun ScoreSide(name: String, logo: String, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        TeamLogo(logo, size = 32.dp)
        Spacer(Modifier.height(4.dp))
        Text(name.trim().ifBlank { "—" }, color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp,
            maxLines = 1, textAlign = TextAlign.Center)
    }
}

/** Starts the scores feed for a football match; the result stops it again. */
internal fun startWatchingEffect(meta: MatchMeta, model: LiveScoreCardViewModel): DisposableEffectResult {
    if (meta.isFootball) model.repo.startWatching()
    return PreMatchStopWatchingEffect(meta, model)
}

// A team without an external id has no hub to open.
internal fun onTeamAClick(meta: MatchMeta, state: MutableState<TeamProfileTarget?>) {
    if (meta.teamAExtId > 0) state.value = TeamProfileTarget(meta.teamAExtId, meta.teamAName, meta.teamALogo)
}

internal fun onTeamBClick(meta: MatchMeta, state: MutableState<TeamProfileTarget?>) {
    if (meta.teamBExtId > 0) state.value = TeamProfileTarget(meta.teamBExtId, meta.teamBName, meta.teamBLogo)
}
