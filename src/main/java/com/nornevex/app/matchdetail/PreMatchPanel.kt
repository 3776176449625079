/*
 * Draws the match-detail header card, the stats area beneath it, and a placeholder for when no
 * stream is playing. PreMatchPanel ticks a one-second clock. It asks PreMatchVm for either a
 * single load or a live poll, depending on how near kickoff is, and for football it keeps the
 * live-score repo watching while on screen. The shown score prefers the live-score feed, falls
 * back to the payload score, and is always put in team A / team B order. Status strings and short
 * status codes together drive the headline, the colours, the strip label and which stats branch
 * appears. Tapping a team opens its hub sheet, except on TV.
 */
package com.nornevex.app.matchdetail

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.teamprofile.TeamHubSheet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/** FIFA world-ranking badge. */
@Composable
private fun FifaRankChip(rank: Int) {
    // Shows the rank exactly as passed; TeamBlock only calls this for ranks 1..250.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("FIFA", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), fontSize = 9.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
        Spacer(Modifier.width(4.dp))
        Text("#$rank", color = MaterialTheme.colorScheme.onSurface, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** "live · 12s ago" / "live · 3m ago" — how old the last stats fetch is. */
@Composable
private fun FreshnessChip(updatedMs: Long, nowMs: Long) {
    // Whole seconds since the last fetch, clamped at zero so a fetch stamp slightly ahead of the
    // clock reads "just now" rather than a negative age; for example 125000 ms gives 125 s.
    val ageS = ((nowMs - updatedMs) / 1000).coerceAtLeast(0)
    // Thresholds truncate rather than round: 125 s gives "2m ago", 3599 s gives "59m ago" and 7300
    // s gives "2h ago".
    val txt = when {
        ageS < 5 -> "live · just now"
        ageS < 60 -> "live · ${ageS}s ago"
        ageS < 3600 -> "live · ${ageS / 60}m ago"
        else -> "live · ${ageS / 3600}h ago"
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot uses the same red as the text so the two read as one live marker.
        Box(Modifier.size(8.dp).clip(CircleShape).background(Color(0xFFFF3D5A)))
        Spacer(Modifier.width(6.dp))
        Text(txt, color = Color(0xFFFF3D5A), fontSize = 10.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp)
    }
}

/** Header goal scorers: surname only, followed by the minutes; penalties and
 *  own goals are marked. A player scoring twice collapses onto one line with
 *  all the minutes. */
@Composable
private fun HeaderGoalScorers(meta: MatchMeta, scoreEvents: List<ScoreEvent>) {
    // Only events of type Goal count, and those whose detail is Missed Penalty are dropped so a
    // miss never shows as a scorer.
    val goals = scoreEvents.filter {
        it.type.equals("Goal", ignoreCase = true) && !it.detail.equals("Missed Penalty", ignoreCase = true)
    }
    // Returning here adds no spacer, so the header keeps its spacing when nobody has scored.
    if (goals.isEmpty()) return
    val home = goals.forTeam(meta.teamAExtId)
    val away = goals.forTeam(meta.teamBExtId)
    // Goals whose team id matches neither side are ignored; if none match, nothing is drawn.
    if (home.isEmpty() && away.isEmpty()) return
    Spacer(Modifier.height(8.dp))
    // Two equal-weight columns keep the ball icon centred, with home scorers left-aligned and away
    // scorers right-aligned.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.Top) {
        Column(Modifier.weight(1f)) {
            GoalScorerLines(home, alignEnd = false)
        }
        Text("⚽", modifier = Modifier.padding(horizontal = 6.dp), fontSize = 12.sp)
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            GoalScorerLines(away, alignEnd = true)
        }
    }
}

@Composable
private fun GoalScorerLines(events: List<ScoreEvent>, alignEnd: Boolean) {
    // groupBy keeps players in first-goal order and keeps each player's events in feed order, so
    // two goals by one player become one line with both minutes.
    for ((player, perPlayer) in events.groupBy { it.player }) {
        // Events with a blank player name are skipped and their goals are not listed.
        if (player.isBlank()) continue
        // The last non-blank word is used, so runs of spaces don't produce an empty surname; "A B
        // Cdef" becomes "Cdef".
        val surname = player.trim().split(" ").lastOrNull { it.isNotBlank() }
            ?: player.trim()
        // Each label is the minute plus any stoppage time truncated to an int, so elapsed 45 and
        // extra 2.0 give "45+2'". The penalty check runs before the own-goal check, giving for
        // example "90+3' (P)".
        val minutes = perPlayer.joinToString(", ") { e ->
            val label = "${e.elapsed}${e.elapsedExtra?.let { "+${it.toInt()}" } ?: ""}'"
            if (e.detail.contains("Penalty", ignoreCase = true) && !e.detail.contains("Missed", ignoreCase = true)) label + " (P)"
            else if (e.detail.contains("Own Goal", ignoreCase = true)) label + " (OG)"
            else label
        }
        // Two spaces separate the surname from the minutes, and the line is held to a single row.
        Text(
            "$surname  $minutes",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            textAlign = if (alignEnd) TextAlign.End else TextAlign.Start,
            maxLines = 1,
        )
    }
}

/**
 * Exact id match only; a team id of zero matches only events that also carry zero.
 */
private fun List<ScoreEvent>.forTeam(teamId: Int): List<ScoreEvent> =
    filter { it.teamId == teamId }

/** Stream-wait placeholder shown while the player loads (status="") or when no
 *  stream is available. */
@Composable
fun NoStreamPlaceholder(status: String, startMs: Long = 0) {
    // The kickoff time is formatted once per start time in the device locale as a 12-hour time. A
    // start time of zero or less yields an empty string, which switches the subtitle to the
    // generic auto-play text.
    val kickoff = remember(startMs) {
        if (startMs > 0) {
            SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(startMs))
        } else ""
    }
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // An empty status means the player is still connecting, so a spinner replaces the
            // icon.
            if (status == "") {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.5.dp,
                )
            } else {
                // live maps to the TV icon and ended to the check icon; every other status,
                // unrecognised ones included, gets the clock.
                Icon(
                    imageVector = if (status == "live") Icons.Filled.LiveTv else if (status == "ended") Icons.Filled.CheckCircle else Icons.Filled.Schedule,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                )
            }
            Spacer(Modifier.height(14.dp))
            // The title and subtitle use the same status mapping, so a new status value has to be
            // added to both when blocks and to the icon choice.
            Text(
                text = when (status) { "" -> "Connecting…"; "live" -> "Stream unavailable"; "ended" -> "Match has ended"; else -> "Match hasn't started" },
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
            Spacer(Modifier.height(6.dp))
            // Only the not-started branch uses the kickoff string.
            Text(
                text = when (status) {
                    "" -> "We're checking for a live stream"
                    "live" -> "No stream available right now"
                    "ended" -> "Thanks for watching"
                    else -> if (kickoff.isNotEmpty()) "Kicks off at $kickoff · auto-plays when live" else "Auto-plays the moment it's live"
                },
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                fontSize = 12.sp,
            )
        }
    }
}

/** Match header card (state line, teams, score, kickoff, tournament strip)
 *  followed by the pre-match stats. Polls live data near and after kickoff and
 *  watches the live scores for football. */
@Composable
fun PreMatchPanel(meta: MatchMeta, status: String) {
    // now drives the countdown, the near-kickoff window and the freshness chip. Keying the loop on
    // matchId restarts it when the match changes and cancels it when the panel leaves composition.
    var now by remember { mutableStateOf(System.currentTimeMillis()) }
    LaunchedEffect(meta.matchId) { while (true) { now = System.currentTimeMillis(); delay(1000) } }

    val sl = ServiceLocator
    // Both view models come from the ServiceLocator factory; the repo state flows below are read
    // straight off the view model.
    val vm: PreMatchVm = viewModel(factory = sl.viewModelFactory)
    val payload = vm.payload.collectAsState().value
    val loading = vm.repo.loading.collectAsState().value
    val lastFetchMs = vm.repo.lastFetchMs.collectAsState().value

    // isLive reads the wall clock directly. Because now changes every second and is read below,
    // this is re-checked on each tick, so passing kickoff flips it without any other trigger.
    val isLive = status == "live" || status == "ended" ||
        (meta.startTimeMs > 0 && System.currentTimeMillis() >= meta.startTimeMs)
    // Within three hours of kickoff.
    val nearKickoff = meta.startTimeMs > 0 && (meta.startTimeMs - now) in 0..(3 * 60 * 60 * 1000L)
    // The effect re-runs whenever the match, isLive or nearKickoff changes, so crossing the
    // three-hour mark switches from a one-off load to polling. Non-football matches and matchId 0
    // clear the repo. onDispose stops polling on every re-run and on leaving, even when only a
    // load was started.
    DisposableEffect(meta.matchId, isLive, nearKickoff) {
        if (meta.isFootball && meta.matchId != 0) {
            if (!isLive && !nearKickoff) vm.load(meta.matchId) else {
                vm.startLivePoll(meta.matchId)
            }
        } else vm.repo.clear()
        onDispose { vm.stopLivePoll() }
    }

    // Team whose hub sheet is open: true = team A, false = team B.
    val selectedTeamState = remember(meta.matchId) { mutableStateOf<Boolean?>(null) }
    val ctx = LocalContext.current

    Column(Modifier.fillMaxWidth()) {
        val liveVm: LiveScoreCardViewModel = viewModel(factory = sl.viewModelFactory)
        // The dispose condition mirrors the start condition, so startWatching and stopWatching
        // stay paired.
        DisposableEffect(meta.matchId, meta.isFootball) {
            if (meta.isFootball) liveVm.repo.startWatching()
            onDispose { if (meta.isFootball) liveVm.repo.stopWatching() }
        }
        val liveByTeam = liveVm.repo.byTeam.collectAsState().value
        // The score is looked up again when the live map emits or the team ids change; for
        // non-football it is always null.
        val liveNow = remember(liveByTeam, meta.teamAExtId, meta.teamBExtId, meta.isFootball) {
            if (meta.isFootball) liveVm.repo.scoreFor(meta.teamAExtId, meta.teamBExtId) else null
        }
        val preNow = if (meta.isFootball) payload?.score else null

        // A score counts only when both goal counts are present; a half-filled live score falls
        // through to the payload score.
        val hasLiveScore = liveNow?.homeGoals != null && liveNow?.awayGoals != null
        val hasPreScore = preNow?.homeGoals != null && preNow?.awayGoals != null
        val hasScore = hasLiveScore || hasPreScore
        // sh and sa are always team A then team B. If team A's id is not positive or differs from
        // the feed's home id, the values are swapped. For example, with team A id 50 and home id
        // 50, a 2–1 stays 2–1; with home id 77 it becomes sh=1, sa=2.
        val (sh, sa) = if (hasLiveScore) {
            val live = liveNow!!
            val homeIsA = meta.teamAExtId > 0 && meta.teamAExtId == live.homeApiId
            if (homeIsA) live.homeGoals to live.awayGoals else live.awayGoals to live.homeGoals
        } else if (hasPreScore) {
            val pre = preNow!!
            val homeIsA = meta.teamAExtId > 0 && meta.teamAExtId == pre.homeTeamId
            if (homeIsA) pre.homeGoals to pre.awayGoals else pre.awayGoals to pre.homeGoals
        } else null to null

        // The status code comes from the live feed first, then the payload, and is otherwise
        // empty.
        val statusShort = liveNow?.statusShort ?: preNow?.statusShort ?: ""
        val elapsed = liveNow?.elapsed ?: preNow?.elapsed
        // The match is final if the payload says so or the code is FT, AET or PEN.
        val isFinal = preNow?.isFinal == true || statusShort in setOf("FT", "AET", "PEN")
        // Live from the feed needs a score, a non-final state, and a code other than not-started,
        // TBD, postponed or empty.
        val isLiveNow = hasScore && !isFinal && statusShort !in setOf("NS", "TBD", "PST", "")
        // going and isOver combine the feed state with the stream status string, so either source
        // can mark the match live or over.
        val going = isLiveNow || status == "live"
        val isOver = isFinal || status == "ended"

        // Precedence: final beats live, feed-live beats the stream status, and the countdown is
        // the last resort.
        val headline = when {
            isFinal -> "FULL TIME"
            isLiveNow -> "● LIVE" + (elapsed?.let { "  ·  ${it.toInt()}'" } ?: "")
            status == "live" -> "● LIVE"
            status == "ended" -> "Match has ended"
            meta.startTimeMs <= 0L -> "Upcoming"
            else -> {
                // For example, 93784000 ms left gives 93784 s, so d=1, h=2, m=3 and s=4, shown as
                // "Kicks off in 1d 02h 03m 04s". Hours appear whenever days do, even at zero, and
                // minutes and seconds always appear.
                val left = meta.startTimeMs - now
                if (left > 0L) {
                    val secs = left / 1000L
                    val d = secs / 86400L
                    val h = secs % 86400L / 3600L
                    val m = secs % 3600L / 60L
                    val s = secs % 60L
                    val parts = buildList {
                        if (d > 0L) add("${d}d")
                        if (h > 0L || d > 0L) add("%02dh".format(h))
                        add("%02dm".format(m))
                        add("%02ds".format(s))
                    }
                    "Kicks off in " + parts.joinToString(" ")
                } else "● LIVE"
            }
        }
        // Red while going, the secondary colour when final, and primary otherwise, including
        // during the countdown.
        val headlineColor = when {
            going -> Color(0xFFFF5252)
            isFinal -> MaterialTheme.colorScheme.secondary
            else -> MaterialTheme.colorScheme.primary
        }
        // Dark mode is judged from the theme background's luminance, which picks the two diagonal
        // fills.
        val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
        val diagLeft = if (isDark) MaterialTheme.colorScheme.surfaceContainerHighest else MaterialTheme.colorScheme.primaryContainer
        val diagRight = if (isDark) MaterialTheme.colorScheme.surfaceDim else MaterialTheme.colorScheme.secondaryContainer
        // The glow is red while live and a dark neutral otherwise; its strength comes from the
        // alphas below.
        val glow = if (going) Color(0xFFFF5252) else Color(0xFF1E1B17)

        // shadow comes before clip so the shadow draws outside the rounded shape instead of being
        // cut off.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .shadow(
                    elevation = if (going) 10.dp else 3.dp,
                    shape = RoundedCornerShape(16.dp),
                    ambientColor = glow.copy(alpha = if (going) 0.3f else 0.1f),
                    spotColor = glow.copy(alpha = if (going) 0.3f else 0.12f),
                )
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        ) {
            Column(Modifier.fillMaxWidth()) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        // Two-tone background split along a slight diagonal.
                        .drawBehind {
                            // The split sits at 54% of the width on top and 46% at the bottom: a
                            // 400 px card splits at 216 px on top and 184 px below. Both shapes
                            // share that edge, so no gap shows.
                            val topSplit = size.width * 0.54f
                            val bottomSplit = size.width * 0.46f
                            val left = Path().apply {
                                moveTo(0f, 0f)
                                lineTo(topSplit, 0f)
                                lineTo(bottomSplit, size.height)
                                lineTo(0f, size.height)
                                close()
                            }
                            drawPath(left, diagLeft)
                            val right = Path().apply {
                                moveTo(topSplit, 0f)
                                lineTo(size.width, 0f)
                                lineTo(size.width, size.height)
                                lineTo(bottomSplit, size.height)
                                close()
                            }
                            drawPath(right, diagRight)
                        }
                        .padding(horizontal = 18.dp, vertical = 18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(headline, color = headlineColor, fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                    Spacer(Modifier.height(16.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Team A sits on the left and team B on the right, matching the sh/sa
                        // order; ranks are shown for football only.
                        TeamBlock(
                            meta.teamAName, meta.teamALogo,
                            if (meta.isFootball) payload?.fifaRankA else null,
                            onClick = { selectedTeamState.value = true },
                        )
                        // With a score this reads like "2  -  1", otherwise a faded "VS".
                        Text(
                            if (hasScore) "$sh  -  $sa" else "VS",
                            color = if (hasScore) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontSize = if (hasScore) 30.sp else 18.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 2.sp,
                        )
                        TeamBlock(
                            meta.teamBName, meta.teamBLogo,
                            if (meta.isFootball) payload?.fifaRankB else null,
                            onClick = { selectedTeamState.value = false },
                        )
                    }
                    // Scorers come only from the live feed's events; with no live score the list
                    // is empty and nothing is drawn.
                    HeaderGoalScorers(meta, liveNow?.events.orEmpty())
                    if (meta.startTimeMs > 0) {
                        // The formatter is remembered per start time so it is not rebuilt every
                        // second.
                        val dt = remember(meta.startTimeMs) { SimpleDateFormat("EEE, d MMM · hh:mm a", Locale.getDefault()) }
                        Spacer(Modifier.height(12.dp))
                        Text(dt.format(Date(meta.startTimeMs)), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = 12.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                    }
                    // The auto-start hint disappears once isLive is true.
                    if (!isLive) {
                        Spacer(Modifier.height(10.dp))
                        Text("Stream will start automatically when available", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontSize = 10.sp, textAlign = TextAlign.Center)
                    }
                }
                if (meta.tournamentName.isNotBlank()) {
                    // The base colour follows the theme, turns red while going, and fades to 55%
                    // alpha once over.
                    var stripColor = Color(if (isDark) 0xFF111827 else 0xFF2A2420)
                    if (going) stripColor = Color(0xFFFF5252).copy(alpha = 0.9f)
                    else if (isOver) stripColor = stripColor.copy(alpha = 0.55f)
                    Row(
                        Modifier.fillMaxWidth().background(stripColor).padding(horizontal = 14.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(meta.tournamentName.trim(), modifier = Modifier.weight(1f), color = Color.White, fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraBold, letterSpacing = 0.4.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        // The trailing label shows the live minute, or LIVE if no minute is known,
                        // then FULL TIME, then ENDED; otherwise there is no label.
                        val trailing = when {
                            going -> elapsed?.let { "● ${it.toInt()}'" } ?: "● LIVE"
                            isFinal -> "FULL TIME"
                            status == "ended" -> "ENDED"
                            else -> null
                        }
                        if (trailing != null) {
                            Spacer(Modifier.width(8.dp))
                            Text(trailing, color = Color.White.copy(alpha = if (going) 1f else 0.6f), fontSize = 11.sp,
                                fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
                        }
                    }
                }
            }
        }

        // The freshness chip needs football, a live match, at least one completed fetch, and a
        // payload score that is not final.
        if (meta.isFootball && isLive && lastFetchMs > 0 && payload?.score?.isFinal != true) {
            FreshnessChip(lastFetchMs, now)
        }

        when {
            // Branch order matters: the non-football note, then tabs when a fixture id exists,
            // then nothing for a payload without one, then the spinner while loading, and
            // otherwise the error with Retry.
            !meta.isFootball -> Text("Live stats are available for Football & Cricket only.",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 11.sp,
                textAlign = TextAlign.Center)

            payload?.fixtureId != null -> PreMatchTabs(meta = meta, payload = payload)

            // A payload with no fixture id shows no stats and no error.
            payload != null -> Unit // no content (pre-match)

            loading -> Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                )
            }

            else -> Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Couldn't load match data", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), fontSize = 13.sp,
                        fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(4.dp))
                    Text("Check your connection or try again.", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 11.sp)
                    Spacer(Modifier.height(12.dp))
                    // Retry asks the repo to refresh; the result arrives through the collected
                    // payload and loading flows.
                    Box(
                        Modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.primary)
                            .clickable { vm.repo.refresh() }
                            .padding(horizontal = 18.dp, vertical = 8.dp)
                    ) { Text("Retry", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold) }
                }
            }
        }

        // Remembered with no keys, so the TV check runs once per time the panel enters
        // composition.
        val isTv = remember {
            (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }
        // The team sheet never opens on TV or for non-football matches, even after a team is
        // tapped.
        if (!isTv && meta.isFootball) {
            val sel = selectedTeamState.value
            if (sel != null) {
                // true picks team A's id, name and logo; false picks team B's.
                val teamId = if (sel) meta.teamAExtId else meta.teamBExtId
                val teamName = if (sel) meta.teamAName else meta.teamBName
                val teamLogo = if (sel) meta.teamALogo else meta.teamBLogo
                TeamHubSheet(
                    teamId = teamId, teamName = teamName, teamLogoUrl = teamLogo,
                    onDismiss = { selectedTeamState.value = null },
                )
            }
        }
    }
}

/**
 * The block is clickable only when onClick is given, and clip comes before clickable so the ripple
 * follows the rounded corners. The logo is skipped when blank, a blank name shows as a dash, and
 * the rank chip appears only for ranks 1..250.
 */
@Composable
private fun TeamBlock(name: String, logo: String, fifaRank: Int? = null, onClick: (() -> Unit)? = null) {
    // Whole block picks the team (tap the logo or the name) → hub.
    val mod = if (onClick != null) Modifier.clip(RoundedCornerShape(10.dp)).clickable { onClick() }.padding(horizontal = 8.dp, vertical = 4.dp)
    else Modifier
    Column(mod, horizontalAlignment = Alignment.CenterHorizontally) {
        if (logo.isNotBlank()) {
            TeamLogo(logo, size = 56.dp)
            Spacer(Modifier.height(8.dp))
        }
        Text(name.trim().ifBlank { "—" }, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        if (fifaRank != null && fifaRank in 1..250) {
            Spacer(Modifier.height(4.dp))
            FifaRankChip(fifaRank)
        }
    }
}
