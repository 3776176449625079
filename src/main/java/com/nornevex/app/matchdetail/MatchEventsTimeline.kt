/*
 * Shows a match's events as a card of rows, newest minute first, built from the live score the
 * view model's repo holds. MatchEventsTimeline starts the repo's watching while it is on screen,
 * looks up the score for the two teams of the fixture and sorts its events. EventRow then draws
 * each event, choosing its icon, tint and text lines from the event type and detail.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
 * Timeline of the match events: every goal, card, substitution and VAR
 * decision, latest minute first. Renders nothing when the fixture has no
 * football mapping, no score is known yet, or there are no events yet.
 */
@Composable
fun MatchEventsTimeline(
    meta: MatchMeta,
    viewModel: LiveScoreCardViewModel = viewModel(factory = ServiceLocator.viewModelFactory),
) {
    if (!meta.hasFootballMapping) return
    // Keyed on Unit, so watching starts once when the timeline enters composition and stops when
    // it leaves. It is skipped entirely when the fixture has no football mapping, because of the
    // return above.
    DisposableEffect(Unit) {
        viewModel.repo.startWatching()
        onDispose { viewModel.repo.stopWatching() }
    }
    // Observes the repo's per-team scores.
    val byTeam by viewModel.repo.byTeam.collectAsState()
    // The let ignores the map's value; reading byTeam here only makes the timeline recompose when
    // the repo's scores change. When scoreFor finds nothing, it returns null and nothing is drawn.
    val score = byTeam.let { viewModel.repo.scoreFor(meta.teamAExtId, meta.teamBExtId) } ?: return
    if (score.events.isEmpty()) return
    // Sort key packs the minute and the added time into one number. For example, 45+2 gives 4502
    // and 46 gives 4600, so 46 is listed above 45+2.
    val events = score.events.sortedWith(compareByDescending { it.elapsed * 100 + (it.elapsedExtra ?: 0) })

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
        Text(
            "MATCH EVENTS",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontSize = 10.sp, fontWeight = FontWeight.Medium,
            letterSpacing = 1.2.sp,
        )
        Spacer(Modifier.height(8.dp))
        events.forEachIndexed { i, ev ->
            EventRow(ev, isHomeSide = ev.teamId == meta.teamAExtId)
            // Dividers go only between rows, so three events get two dividers.
            if (i < events.size - 1) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                )
            }
        }
    }
}

/**
 * Draws one event as a row: a minute badge, an icon, the text lines, and the team name at the end.
 */
@Composable
private fun EventRow(ev: ScoreEvent, isHomeSide: Boolean) {
    // Type and detail are lowercased before matching, so casing from the source does not matter. A
    // card with any other detail falls back to the yellow icon, and an unknown type gets a dot.
    val (icon, iconTint) = when (ev.type.lowercase()) {
        "goal" -> "⚽" to MaterialTheme.colorScheme.primary
        "card" -> when (ev.detail.lowercase()) {
            "yellow card" -> "🟨" to Color(0xFFFFD24D)
            "red card" -> "🟥" to Color(0xFFFF5252)
            "second yellow card" -> "🟧" to Color(0xFFFFB400)
            else -> "🟨" to Color(0xFFFFD24D)
        }
        "subst" -> "🔁" to Color(0xFF7FB3FF)
        "var" -> "📺" to Color(0xFFB57FFF)
        else -> "·" to MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    }
    val dim = MaterialTheme.colorScheme.onSurface
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minute badge, then the icon, then the event details and the team name.
        Box(
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(dim.copy(alpha = 0.08f))
                .padding(horizontal = 6.dp),
        ) {
            // Added time is shown after a plus sign. For example, elapsed 90 with extra 3 reads
            // 90+3', and with no extra it reads 90'.
            Text(
                "${ev.elapsed}${ev.elapsedExtra?.let { "+$it" } ?: ""}'",
                color = dim, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(icon, fontSize = 14.sp)
        Spacer(Modifier.width(8.dp))
        // The weight gives this column all leftover width, which keeps the team name at the row's
        // end.
        Column(Modifier.weight(1f)) {
            if (ev.type.equals("subst", ignoreCase = true)) {
                // For substitutions, assist is shown as the player coming on and player as the one
                // going off. Each line is skipped when its value is blank.
                ev.assist?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        "↑ $it", color = Color(0xFF00C49A), fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                if (ev.player.isNotBlank()) {
                    Text(
                        "↓ ${ev.player}", color = Color(0xFFFF5252), fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            } else {
                // Falls back to the team name when no player is given. Goals take the icon's tint;
                // other events use the plain text colour.
                val who = ev.player.ifBlank { ev.teamName }
                Text(
                    who, color = if (ev.type.equals("goal", ignoreCase = true)) iconTint else dim,
                    fontSize = 13.sp, fontWeight = FontWeight.Medium,
                )
                // Joins the non-blank parts with a dot separator. For example, detail Normal Goal
                // with assist X gives "Normal Goal  ·  assist: X".
                val detail = buildString {
                    if (ev.detail.isNotBlank()) append(ev.detail)
                    ev.assist?.takeIf { it.isNotBlank() }?.let { a ->
                        if (isNotEmpty()) append("  ·  ")
                        append("assist: $a")
                    }
                    ev.comments?.takeIf { it.isNotBlank() }?.let { c ->
                        if (isNotEmpty()) append("  ·  ")
                        append(c)
                    }
                }
                if (detail.isNotBlank()) {
                    Text(detail, color = dim.copy(alpha = 0.5f), fontSize = 11.sp)
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        // When the team name is blank, the row shows Home or Away instead, based on whether the
        // event's team id matches team A.
        Text(
            ev.teamName.trim().ifBlank { if (isHomeSide) "Home" else "Away" },
            color = dim.copy(alpha = 0.6f), fontSize = 11.sp,
        )
    }
}
