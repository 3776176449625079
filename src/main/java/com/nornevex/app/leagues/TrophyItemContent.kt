/*
 * Renders the trophy card for the entry at the given index: a header row with a trophy glyph and
 * the competition name, then a winner line and a runner-up line drawn by TrophyLine. Each line
 * appears only when its entry is present with a count above zero. The divider between them appears
 * only when both lines do.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One trophy card: competition name, then the winner and runner-up lines, split by a divider when both exist. */
@Composable
internal fun TrophyItemContent(items: List<TeamTrophy>, index: Int) {
    // The index must lie within items, or this lookup throws.
    val t = items[index]
    val surfaceContainerLowest = MaterialTheme.colorScheme.surfaceContainer
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(surfaceContainerLowest)
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "🏆",
                fontSize = 18.sp
            )

            val spaceH100050 = 10.dp
            Spacer(Modifier.width(spaceH100050))
            val competition = t.competition
            Text(
                competition,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2
            )
        }
        val winner = t.winner
        // A null winner, or one with a count of zero or less, is treated as absent, so a count of
        // 0 hides the Winner line.
        val winner2 = if (winner != null && winner.count > 0) winner else null
        if (winner2 != null) {
            val entry = winner2
            // The gap sits inside the condition, so no space is added under the header when there
            // is no winner.
            Spacer(Modifier.height(10.dp))
            TrophyLine("Winner", entry.count, entry.seasons, MaterialTheme.colorScheme.primary)
        }
        val winnerVal = t.winner
        // Uses the same count-above-zero test as both lines, so winner 3 with runner-up 0 draws no
        // divider.
        if ((winnerVal?.count ?: 0) > 0 && (t.runnerUp?.count ?: 0) > 0) {
            val height = 8.dp
            Spacer(Modifier.height(height))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
            )
            Spacer(Modifier.height(height))
        }
        // With no winner, the runner-up line follows the header with no spacer before it.
        val runnerUp2 = t.runnerUp?.takeIf { it.count > 0 }
        if (runnerUp2 != null) {
            val entry2 = runnerUp2
            TrophyLine(
                "Runner-up",
                entry2.count,
                entry2.seasons,
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
            )
        }
    }
}
