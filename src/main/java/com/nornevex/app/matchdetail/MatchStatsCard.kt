/*
 * Renders a card of side-by-side match statistics, with one labelled row and a pair of
 * proportional bars for each stat. MatchStatsCardContainer starts the view model, collects the
 * repository's map of stats entries keyed by team, and passes a matching entry to MatchStatsCard;
 * until an entry matches, it shows a header-only loading card. MatchStatsCard orders the entry's
 * sides to match the match's team A, turns each stat pair into a StatRow through addRow and
 * parseStatValue, and draws each row with StatRowView. A stat missing on both sides is dropped,
 * and a card with no rows draws nothing.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.matchdetail.di.ServiceLocator

/**
 * Embeddable MATCH STATS card. Two entry points:
 *
 *  - [MatchStatsCard]: renders a given [MatchStatsEntry].
 *
 *  - [MatchStatsCardContainer]: looks the entry up by the match's team
 *    external IDs and shows a loading card until one is available.
 */
@Composable
fun MatchStatsCard(meta: MatchMeta, entry: MatchStatsEntry) {
    // The left column shows the entry's away side when team A is the away
    // team, otherwise its home side.
    val swap = meta.teamAExtId > 0 && meta.teamAExtId == entry.awayTeamId
    // awayData always fills the left column and homeData the right one, so with no swap the left
    // column shows entry.home.
    val awayData = if (swap) entry.away else entry.home
    val homeData = if (swap) entry.home else entry.away

    // Each addRow call appends either a StatRow or null for a stat absent on both sides.
    // filterNotNull then drops the nulls, so the row order follows these calls.
    val rows = buildList<StatRow?> {
        // Possession and pass accuracy use percent mode, so a value like "62%" fills 62% of its
        // half-bar rather than a share of the two sides' sum.
        addRow("Possession", awayData.possession, homeData.possession, percentString = true)
        addRow("Total shots", awayData.shotsTotal?.toString(), homeData.shotsTotal?.toString())
        addRow("Shots on target", awayData.shotsOn?.toString(), homeData.shotsOn?.toString())
        // Expected goals arrives as a string and is shown as a share of the two sides' total. For
        // example, "1.8" against "0.6" gives bars of 0.75 and 0.25.
        addRow("Expected goals", awayData.xg, homeData.xg)
        addRow("Corners", awayData.corners?.toString(), homeData.corners?.toString())
        addRow("Fouls", awayData.fouls?.toString(), homeData.fouls?.toString())
        addRow("Offsides", awayData.offsides?.toString(), homeData.offsides?.toString())
        addRow("Yellow cards", awayData.yellowCards?.toString(), homeData.yellowCards?.toString())
        addRow("Red cards", awayData.redCards?.toString(), homeData.redCards?.toString())
        addRow("Saves", awayData.saves?.toString(), homeData.saves?.toString())
        addRow("Pass accuracy", awayData.passesPct, homeData.passesPct, percentString = true)
    }.filterNotNull()

    // With no stat present on either side, nothing is emitted, not even the header. The container
    // shows its loading card only while no entry is found, so such an entry leaves no card at all.
    if (rows.isEmpty()) {
        return
    }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .padding(14.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "MATCH STATS",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.width(8.dp))

            // Live minute pill next to the header.
            entry.elapsed?.let { minute ->
                Box(
                    Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFFF5252).copy(alpha = 0.2f))
                        .padding(horizontal = 6.dp, vertical = 1.dp),
                ) {
                    // The pill appears only when the entry's elapsed value is non-null, and it
                    // prints that value as given, followed by an apostrophe.
                    Text(
                        "● $minute'",
                        color = Color(0xFFFF5252),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        Spacer(Modifier.height(10.dp))
        // Each row is followed by an 8 dp gap, the last one included, so the space below the final
        // bar is that gap plus the 14 dp padding.
        rows.forEach { row ->
            StatRowView(row)
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Looks up the stats entry for [meta] by its team external IDs and renders
 * [MatchStatsCard]; until an entry is available a loading card is shown.
 */
@Composable
fun MatchStatsCardContainer(meta: MatchMeta) {
    // The view model comes from the shared factory and is scoped to the current
    // ViewModelStoreOwner, so recompositions reuse the same instance.
    val vm: MatchStatsCardVm = viewModel(factory = ServiceLocator.viewModelFactory)
    // Keyed on Unit, start runs once when the container enters composition, not on each
    // recomposition or when meta changes.
    LaunchedEffect(Unit) { vm.start() }

    // collectAsState with no initial value reads the StateFlow's current map. Each new map
    // recomposes this container, so the lookup below runs again.
    val statsMap by vm.repo.byFixture.collectAsState()

    // With both IDs known, the entry found for team A must also involve team B.
    val teamAExtId = meta.teamAExtId
    val teamBExtId = meta.teamBExtId
    // An external ID of zero or below counts as unknown. Example: with A=10 and B=20, if map[10]
    // has home 10 and away 30, the result is null and the loading card stays.
    val entry = if (teamAExtId > 0 && teamBExtId > 0) {
        statsMap[teamAExtId]?.takeIf { it.homeTeamId == teamBExtId || it.awayTeamId == teamBExtId }
    } else if (teamAExtId > 0) {
        statsMap[teamAExtId]
    } else if (teamBExtId > 0) {
        statsMap[teamBExtId]
    } else {
        // With neither ID known, no entry can be found, so the loading card is shown for as long
        // as this container is on screen.
        null
    }

    if (entry != null) {
        MatchStatsCard(meta, entry)
    } else {
        // Keeps the card header visible while the stats load.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .padding(14.dp),
        ) {
            Text(
                "MATCH STATS",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Loading match stats…",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Draws one stat: the left value, centred label and right value sit in a row with fixed 44 dp
 * value columns. Below them is a 4 dp bar track split into two equal halves with a 2 dp gap.
 */
@Composable
private fun StatRowView(r: StatRow) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            r.leftLabel,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.width(44.dp),
        )
        Text(
            r.label,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
        )
        Text(
            r.rightLabel,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            modifier = Modifier.width(44.dp),
        )
    }
    Spacer(Modifier.height(3.dp))
    // Two half-width bars: the left one grows towards the centre, the right one away from it.
    Row(Modifier.fillMaxWidth().height(4.dp)) {
        Row(
            Modifier.weight(1f).height(4.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            // A fraction below 0.01 is raised to 0.01, so a zero value still shows a sliver of
            // bar. The enclosing Arrangement.End pushes this left bar against the centre gap.
            Box(
                Modifier
                    .fillMaxWidth(if (r.leftFrac < 0.01f) 0.01f else r.leftFrac)
                    .height(4.dp)
                    .clip(RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp))
                    .background(Color(0xFF42A5F5)),
            )
        }
        Spacer(Modifier.width(2.dp))
        Row(Modifier.weight(1f).height(4.dp)) {
            Box(
                Modifier
                    .fillMaxWidth(if (r.rightFrac < 0.01f) 0.01f else r.rightFrac)
                    .height(4.dp)
                    .clip(RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp))
                    .background(Color(0xFFEF5350)),
            )
        }
    }
}

/**
 * Appends a StatRow for one stat, or null when both strings are null or blank.
 */
private fun MutableList<StatRow?>.addRow(
    label: String,
    leftStr: String?,
    rightStr: String?,
    percentString: Boolean = false,
) {
    if (leftStr.isNullOrBlank() && rightStr.isNullOrBlank()) {
        add(null); return
    }
    // A null side is shown and counted as "0". A blank but non-null string is kept as it is, shown
    // empty, and parses to 0.
    val l = leftStr ?: "0"
    val r = rightStr ?: "0"
    val a = parseStatValue(l)
    val b = parseStatValue(r)
    // total is floored at 1e-4 so that 0 against 0 gives fractions of 0 instead of dividing by
    // zero. Both bars then draw at the 0.01 minimum.
    val total = (a + b).let { if (it < 1e-4f) 1e-4f else it }
    // Percent mode needs the flag plus a '%' in either string; each value is then divided by 100
    // and clamped to 0..1, so "62%" and "38%" give 0.62 and 0.38. Otherwise each side is a share
    // of the total: shots of 12 and 4 give a total of 16 and fractions of 0.75 and 0.25.
    val (lf, rf) = if (percentString && (l.contains('%') || r.contains('%'))) {
        (a / 100f).coerceIn(0f, 1f) to (b / 100f).coerceIn(0f, 1f)
    } else {
        (a / total) to (b / total)
    }
    add(StatRow(label, l, r, lf, rf))
}

/** `"62%"`, `"1.23"`, `"11"` → 62f, 1.23f, 11f. Returns 0f on garbage. */
private fun parseStatValue(s: String): Float =
    s.trim().trimEnd('%').toFloatOrNull() ?: 0f

/**
 * Holds one display row: the label, the two value strings shown verbatim, and each side's bar
 * fraction, which stays within 0..1 when the parsed values are non-negative.
 */
private data class StatRow(
    val label: String,
    val leftLabel: String,
    val rightLabel: String,
    val leftFrac: Float,
    val rightFrac: Float,
)
