package com.nornevex.app.matchdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Bench card of the pre-match screen: a header with both teams, then the
 * substitutes of both sides paired row by row.
 */
@Composable
fun BenchCard(
    lineups: List<TeamLineup>,
    jerseyByPlayerId: Map<Int, String> = emptyMap(),
    onPlayerClick: ((LineupPlayer, TeamLineup) -> Unit)? = null
) {
    // Fewer than two lineups renders nothing. Only the first two are used, as home and away.
    if (lineups.size < 2) return
    val home = lineups[0]
    val away = lineups[1]
    // The card is hidden only when both benches are empty. A single empty side still renders.
    if (home.subs.isEmpty() && away.subs.isEmpty()) return

    CardShell("BENCH") {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                if (home.teamLogo.isNotBlank()) {
                    TeamLogo(home.teamLogo, sizeDp = 14)
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    home.teamName.trim(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The away name comes before its logo so the logo sits on the outer edge,
                // mirroring the home side.
                Text(
                    away.teamName.trim(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 10.sp,
                    maxLines = 1
                )
                if (away.teamLogo.isNotBlank()) {
                    Spacer(Modifier.width(6.dp))
                    TeamLogo(away.teamLogo, sizeDp = 14)
                }
            }
        }
        Spacer(Modifier.height(8.dp))

        // Sort key from the player's entry: first number * 100 plus the number after "+";
        // players without a parsable entry go last.
        fun subInKey(p: LineupPlayer): Int {
            // For example, "45+2" gives 4502 and "46" gives 4600, so the 45+2 player sorts before
            // the 46 player. An entry like "x+3" gives Int.MAX_VALUE.
            val raw = jerseyByPlayerId[p.id] ?: return Int.MAX_VALUE
            val parts = raw.trim().split("+")
            val a = parts.getOrNull(0)?.toIntOrNull() ?: return Int.MAX_VALUE
            // A missing or non-numeric part after "+" counts as 0, so "60" and "60+" both give
            // 6000.
            val b = parts.getOrNull(1)?.toIntOrNull() ?: 0
            return a * 100 + b
        }

        // sortedBy is stable, so players with equal keys, including all unparsable ones, keep
        // their original order.
        val leftSubs = home.subs.sortedBy { subInKey(it) }
        val rightSubs = away.subs.sortedBy { subInKey(it) }
        // Rows follow the longer bench. The shorter side gets null from getOrNull and draws an
        // empty cell.
        val pairCount = maxOf(leftSubs.size, rightSubs.size)
        repeat(pairCount) { index ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
            ) {
                BenchPlayerCell(
                    player = leftSubs.getOrNull(index),
                    onPlayerClick = { p -> onPlayerClick?.invoke(p, home) },
                    modifier = Modifier.weight(1f),
                    label = leftSubs.getOrNull(index)?.let { jerseyByPlayerId[it.id] }
                )
                Spacer(Modifier.width(10.dp))
                BenchPlayerCell(
                    player = rightSubs.getOrNull(index),
                    onPlayerClick = { p -> onPlayerClick?.invoke(p, away) },
                    modifier = Modifier.weight(1f),
                    mirrored = true,
                    label = rightSubs.getOrNull(index)?.let { jerseyByPlayerId[it.id] }
                )
            }
        }
    }
}

@Composable
private fun BenchPlayerCell(
    player: LineupPlayer?,
    onPlayerClick: (LineupPlayer) -> Unit,
    modifier: Modifier = Modifier,
    mirrored: Boolean = false,
    label: String? = null
) {
    if (player == null) {
        // The empty cell keeps the weighted half of the row, so the other column does not stretch
        // across.
        Spacer(modifier)
        return
    }
    // The away side is laid out right-to-left so both columns mirror each other.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (mirrored) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        Row(
            modifier = modifier
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onPlayerClick(player)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = player.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 16.sp
            )
            if (!label.isNullOrBlank()) {
                // The start padding follows the provided direction, so the gap sits between name
                // and label on both sides.
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}
