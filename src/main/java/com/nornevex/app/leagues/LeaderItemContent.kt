/*
 * Draws one player-leaderboard entry in a lazy list: rank, optional photo, name above an optional
 * team logo and team name, appearances, then either assists or goals depending on isAssists. The
 * whole row is clickable and forwards its leader to onPlayerClick through a remembered
 * LeaderPlayerClick, and a faint divider follows it inside the same item.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.layout.Spacer
import com.nornevex.app.ui.component.TeamLogo

internal class LeaderItemContent(
    private val items: List<PlayerLeader>,
    private val onPlayerClick: (PlayerLeader) -> Unit,
    private val isAssists: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val leader = items[index]
        // The click handler is remembered with the callback and leader as keys, so one instance is
        // reused until either changes. Because clickable comes before padding, the touch area
        // includes the padding.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(onPlayerClick, leader) { LeaderPlayerClick(onPlayerClick, leader) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rank comes from list position, not from any leader field, and is one-based:
            // index 0 shows 1, index 9 shows 10.
            Text(
                "${index + 1}",
                modifier = Modifier.width(22.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Weight 1 gives this middle block all width left over after the fixed 22, 36 and 40
            // dp columns.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // A blank photo skips both the image and its spacer, so the name starts flush
                // left.
                if (leader.photo.isNotBlank()) {
                    TeamLogo(leader.photo, sizeDp = 28.dp)
                    Spacer(Modifier.width(8.dp))
                }
                Column {
                    Text(
                        leader.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Same rule for the team logo: a blank URL means no logo and no 4 dp gap.
                        if (leader.team.logo.isNotBlank()) {
                            TeamLogo(leader.team.logo, sizeDp = 12.dp)
                            Spacer(Modifier.width(4.dp))
                        }
                        Text(
                            leader.team.name,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = 10.sp,
                        )
                    }
                }
            }
            // Appearances column, fixed width so the numbers line up from row to row.
            Text(
                "${leader.appearances}",
                modifier = Modifier.width(36.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
            // Shows assists when isAssists is true, otherwise goals; a leader with 7 goals and 3
            // assists shows 3 on the assists board.
            Text(
                "${if (isAssists) leader.assists else leader.goals}",
                modifier = Modifier.width(40.dp),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        // Emitted after the Row within the same item, so every entry ends with its own separator.
        HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
    }
}
