package com.nornevex.app.cricket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.nornevex.app.di.ServiceLocator

/**
 * Live/finished/upcoming status for a cricket fixture.
 *
 * Visual design:
 *   - Live: chip with "runs/wickets (overs)" stacked lines
 *   - Scheduled: "Starts in" chip with countdown
 *   - Ended: "Finished" chip
 */
@Composable
fun CricketLiveScoreBadge(
    localTeam: String,
    visitorTeam: String,
    dateMillis: Long = 0L, // pass the fixture's anchor ts so the matcher can do date-aware lookup
    vm: CricketLiveScoreVm = viewModel(factory = ServiceLocator.viewModelFactory),
) {
    // Each badge that enters composition adds one start, and its dispose adds the matching stop.
    DisposableEffect(Unit) {
        vm.repo.startWatching()
        onDispose { vm.repo.stopWatching() }
    }

    // Collected and read so that a score update of any fixture recomposes the badge; the team-name
    // index keeps only each team's last fixture, and the lookup reads the fixture index.
    val allMatches by vm.repo.byFixtureId.collectAsState()
    // Anchor at the fixture's date so the matcher resolves the right instance of this team pair.
    val match = allMatches.let { vm.repo.scoreForTeams(localTeam, visitorTeam, dateMillis) } ?: return

    // Live only while started and not yet ended.
    val isLive = match.started && !match.ended
    val isEnded = match.ended

    // Parsed only when the start string changes, not on every recomposition.
    val startsAtMs = remember(match.dateStart) { parseIsoUtcToMs(match.dateStart) }

    when {
        isLive -> LiveScoreLine(match)
        // Checked before the countdown so a finished match never shows "Starts in".
        isEnded -> EndedLine(match)
        startsAtMs > 0L -> CountdownLine(startsAtMs)
        else -> Unit
    }
}

@Composable
private fun LiveScoreLine(match: CricketMatch) {
    val local = formatScore(match.score.local)
    val visitor = formatScore(match.score.visitor)
    // Never render an empty badge — if both scores are missing, hide the badge entirely.
    if (local == "—" && visitor == "—") return

    val cs = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(7.dp))
            .background(
                color = cs.surface,
            )
            .border(1.dp, cs.onSurface.copy(alpha = 0.18f), RoundedCornerShape(7.dp))
            .padding(horizontal = 7.dp, vertical = 3.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A side with no score is skipped, so one team's total can show alone.
        if (local != "—") Text(local, color = cs.onSurface, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, maxLines = 1)
        if (visitor != "—") Text(visitor, color = cs.onSurface.copy(alpha = 0.85f), fontSize = 10.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, maxLines = 1)
    }
}

@Composable
private fun EndedLine(match: CricketMatch) {
    val primary = Color.White
    Column(
        modifier = Modifier
            .background(
                color = primary.copy(alpha = 0.06f),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Finished", color = primary.copy(alpha = 0.75f), fontSize = 11.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1)
    }
}

@Composable
private fun CountdownLine(targetMillis: Long) {
    // Local tick state, refreshed every second by a self-driving delay loop.
    val nowMsState = remember { androidx.compose.runtime.mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on the target so a new start time restarts the loop; the loop is cancelled when this
    // line leaves composition.
    androidx.compose.runtime.LaunchedEffect(targetMillis) {
        while (true) {
            nowMsState.longValue = System.currentTimeMillis()
            kotlinx.coroutines.delay(1000)
        }
    }
    val nowMs = nowMsState.longValue
    // Integer division truncates, so 90,500 ms remaining becomes 90 s and shows "01:30".
    val totalSec = (targetMillis - nowMs) / 1000
    // Past the start time the label stays at "0s" until the match is reported as started.
    val safe = if (totalSec < 0) 0L else totalSec
    val label = formatRemaining(safe)

    val primary = MaterialTheme.colorScheme.primary
    Column(
        modifier = Modifier
            .background(
                color = primary.copy(alpha = 0.15f),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Starts in", color = primary.copy(alpha = 0.75f), fontSize = 9.sp, fontWeight = FontWeight.Normal)
        Text(label, color = primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Format INNING-level score per side: "runs/wickets (overs)" — just one inning's totals.
 */
private fun formatScore(s: InningScore?): String {
    // This dash is the marker LiveScoreLine compares against to hide a side.
    if (s == null) return "—"
    return "${s.runs}/${s.wickets} (${s.overs})"
}

private fun formatRemaining(sec: Long): String {
    val h = sec / 3600
    val m = (sec % 3600) / 60
    val s = sec % 60
    return when {
        // Seconds are dropped once hours show, so 3725 s gives "1h 02m".
        h > 0 -> "%dh %02dm".format(h, m)
        // 125 s gives "02:05"; anything under a minute, such as 45, gives "45s".
        m > 0 -> "%02d:%02d".format(m, s)
        else  -> "${s}s"
    }
}

/** Strips ms and forces UTC. */
private fun parseIsoUtcToMs(iso: String): Long {
    if (iso.isBlank()) return 0L
    // Fraction digits, a trailing Z and the T separator are removed so the string fits the pattern
    // below; other zone offsets are not stripped.
    val cleaned = iso.replace(Regex("""\.\d+"""), "").removeSuffix("Z").replace('T', ' ').trim()
    return try {
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
        // The text is read as UTC whatever the device zone is.
        fmt.timeZone = java.util.TimeZone.getTimeZone("UTC")
        fmt.parse(cleaned)?.time ?: 0L
    } catch (_: Throwable) { 0L }
}
