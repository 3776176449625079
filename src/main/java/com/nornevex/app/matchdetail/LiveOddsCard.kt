/*
 * Renders a live odds card for one match in Compose. LiveOddsCardContainer gets LiveOddsVm through
 * the ServiceLocator factory and starts it. It collects the repository's byFixture map as state
 * and picks an entry using the match's external team ids. LiveOddsCard draws a header with a LIVE
 * badge and an optional minute, then "Match winner" and "Next goal" rows. Each row is built from
 * three equal-width LiveOddBlock cells.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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

@Composable
private fun LiveOddBlock(title: String, value: String?, color: Color, modifier: Modifier = Modifier) {
    // A value that is null, empty or only whitespace shows as an em dash, so every cell has text.
    // For example, " " becomes "—".
    val display = value?.takeIf { it.isNotBlank() } ?: "—"
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is cut to 14 characters and kept to one line, so a long team name cannot widen
        // or wrap the cell.
        Text(
            text = title.take(14),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            fontSize = 10.sp,
            maxLines = 1,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = display,
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun LiveOddsCard(
    meta: MatchMeta,
    entry: LiveOddsEntry,
) {
    // The card draws nothing only when both markets are null. A nextGoal whose three prices are
    // all blank still passes this check, but its section is skipped further down.
    val hasAny = entry.matchWinner != null || entry.nextGoal != null
    if (!hasAny) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(14.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "LIVE ODDS",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.width(8.dp))
            // A tinted pill holding the red "● LIVE" label. Its background uses the same red as
            // the text at 20% alpha.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFFF5252).copy(alpha = 0.2f))
                    .padding(horizontal = 6.dp, vertical = 1.dp),
            ) {
                Text(
                    text = "● LIVE",
                    color = Color(0xFFFF5252),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The minute label appears only when updated is non-null. The value goes through toInt
            // and is shown with an apostrophe, so 67 shows as 67'.
            entry.updated?.let { u ->
                Spacer(Modifier.width(6.dp))
                val minute = u.toInt()
                Text(
                    text = "${minute}'",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                )
            }
        }
        Spacer(Modifier.height(10.dp))

        // Match winner
        entry.matchWinner?.let { m ->
            Text(
                "Match winner",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The team name is trimmed, cut to 12 characters and replaced by "Home" when
                // blank. Weight 1f on each of the three blocks splits the row into equal thirds.
                LiveOddBlock(
                    title = meta.teamAName.trim().take(12).ifBlank { "Home" },
                    value = m.home,
                    color = Color(0xFF42A5F5),
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(6.dp))
                LiveOddBlock(
                    title = "Draw",
                    value = m.draw,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(6.dp))
                LiveOddBlock(
                    title = meta.teamBName.trim().take(12).ifBlank { "Away" },
                    value = m.away,
                    color = Color(0xFFEF5350),
                    modifier = Modifier.weight(1f),
                )
            }
            Spacer(Modifier.height(8.dp))
        }

        // Next goal
        entry.nextGoal?.let { g ->
            if (!g.home.isNullOrBlank() || !g.away.isNullOrBlank() || !g.none.isNullOrBlank()) {
                // This header and row appear only if at least one of home, away or none is
                // non-blank, so a next-goal market with no prices draws nothing.
                Text(
                    "Next goal",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Titles here are cut to 10 characters rather than 12, with the same trim and
                    // Home/Away fallback.
                    LiveOddBlock(
                        title = meta.teamAName.trim().take(10).ifBlank { "Home" },
                        value = g.home,
                        color = Color(0xFF42A5F5),
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(6.dp))
                    // The order is home, no goal, away, which mirrors the home, draw, away layout
                    // of the match-winner row.
                    LiveOddBlock(
                        title = "No goal",
                        value = g.none,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(6.dp))
                    LiveOddBlock(
                        title = meta.teamBName.trim().take(10).ifBlank { "Away" },
                        value = g.away,
                        color = Color(0xFFEF5350),
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

@Composable
fun LiveOddsCardContainer(meta: MatchMeta) {
    val factory = ServiceLocator.viewModelFactory
    // viewModel returns the instance already held by the current ViewModelStoreOwner, so
    // recomposition reuses it rather than building a new one.
    val vm: LiveOddsVm = viewModel(factory = factory)
    // The Unit key makes start run once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { vm.start() }
    // collectAsState recomposes this container whenever the byFixture map is replaced.
    val byFixture by vm.repo.byFixture.collectAsState()

    // Look up by team id; when both ids are known, the entry must also
    // involve the other team.
    val direct = if (meta.teamAExtId > 0 && meta.teamBExtId > 0) {
        // The entry found under team A's id is kept only if team B is its home or away team. For
        // example, with A=10 and B=20, an entry with teams 10 and 30 gives null and no card.
        byFixture[meta.teamAExtId]?.takeIf {
            it.homeTeamId == meta.teamBExtId || it.awayTeamId == meta.teamBExtId
        }
    } else if (meta.teamAExtId > 0) {
        // With only one id above zero there is no second team to check, so any entry stored under
        // that id is used.
        byFixture[meta.teamAExtId]
    } else if (meta.teamBExtId > 0) {
        byFixture[meta.teamBExtId]
    } else null

    // When no entry is found, the container emits nothing.
    direct?.let { LiveOddsCard(meta = meta, entry = it) }
}
