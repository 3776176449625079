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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ODDS card — hidden when unavailable. Bookmaker shown in header.
 */
@Composable
fun OddsCard(meta: MatchMeta, odds: PreMatchOdds) {
    // The whole card is omitted, header included, when odds are unavailable.
    if (!odds.available) return
    // Uppercasing happens before the blank check, so an empty or whitespace-only name falls back
    // to "BOOKMAKER".
    val bookmaker = odds.bookmakerName.uppercase()
        .ifBlank { "BOOKMAKER" }
    CardShell("ODDS · $bookmaker") {
        // The match-winner section and its trailing gap are skipped when there is no match-winner
        // market.
        odds.matchWinner?.let { mw ->
            Text(
                "Match winner",
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(6.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // Team names are trimmed and cut to 12 characters so three equal-weight blocks fit
                // one row. A blank name falls back to "Home" or "Away".
                OddBlock(
                    meta.teamAName.trim().take(12).ifBlank { "Home" },
                    mw.home,
                    Color(0xFF42A5F5),
                    Modifier.weight(1f)
                )
                Spacer(Modifier.width(6.dp))
                OddBlock(
                    "Draw",
                    mw.draw,
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    Modifier.weight(1f)
                )
                Spacer(Modifier.width(6.dp))
                OddBlock(
                    meta.teamBName.trim().take(12).ifBlank { "Away" },
                    mw.away,
                    Color(0xFFEF5350),
                    Modifier.weight(1f)
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // Goals over/under 2.5
        odds.overUnder?.let { ou ->
            if (!ou.over25.isNullOrBlank() || !ou.under25.isNullOrBlank()) {
                // The section appears when at least one side has a non-blank price. The other
                // block still receives its null or blank value.
                Text(
                    "Goals over/under 2.5",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    OddBlock("Over 2.5", ou.over25, MaterialTheme.colorScheme.primary, Modifier.weight(1f))
                    Spacer(Modifier.width(6.dp))
                    OddBlock(
                        "Under 2.5", ou.under25,
                        MaterialTheme.colorScheme.onSurfaceVariant,
                        Modifier.weight(1f)
                    )
                }
                Spacer(Modifier.height(10.dp))
            }
        }
        // BTTS
        odds.btts?.let { b ->
            if (!b.yes.isNullOrBlank() || !b.no.isNullOrBlank()) {
                Text(
                    "Both teams to score",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    OddBlock("Yes", b.yes, Color(0xFF4CAF50), Modifier.weight(1f))
                    Spacer(Modifier.width(6.dp))
                    // BTTS is the last section, so no gap follows it.
                    OddBlock("No", b.no, Color(0xFFEF5350), Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Shows a percentage bar, an advice pill and a 2x2 stat grid. The grid always renders, using "—"
 * for missing values.
 */
@Composable
fun PredictionsCard(meta: MatchMeta, predictions: Predictions) {
    // A null or unparsable percentage counts as 0; a trailing % is stripped first, so "45%" and
    // "45" both give 45f.
    val a = predictions.percentHome?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val d = predictions.percentDraw?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val h = predictions.percentAway?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val total = a + d + h
    // The card is hidden only when no percentage parses to a nonzero total and the advice is
    // blank. Either one alone is enough to show it.
    if (total == 0f && predictions.advice.isNullOrBlank()) return

    CardShell("PREDICTIONS") {
        // The bar and its labels need a positive total. An advice-only card skips straight to the
        // pill.
        if (total > 0f) {
            // Segmented horizontal bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(999.dp))
            ) {
                // Modifier.weight requires a value above zero, so coerceAtLeast keeps a 0 or
                // negative share as a thin 0.1 sliver instead of failing. Weights are relative:
                // 45/25/30 fills 45%, 25% and 30% of the width.
                Box(
                    modifier = Modifier
                        .weight(a.coerceAtLeast(0.1f))
                        .height(8.dp)
                        .background(Color(0xFFFF7588))
                )
                // The draw segment is left out entirely when its share is zero, while the two
                // outer segments are always drawn.
                if (d > 0f) {
                    Box(
                        modifier = Modifier
                            .weight(d.coerceAtLeast(0.1f))
                            .height(8.dp)
                            .background(Color.White.copy(alpha = 0.4f))
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(h.coerceAtLeast(0.1f))
                        .height(8.dp)
                        .background(Color(0xFF5AB0FF))
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // toInt truncates, so 45.7 is shown as 45%. The three labels may therefore sum to
                // less than 100.
                Text(
                    "LIVE ${a.toInt()}%",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.8.sp,
                    color = Color(0xFFFF7588)
                )
                // Weighted spacers push the first and last labels to the edges and centre the draw
                // label when it is present.
                Spacer(Modifier.weight(1f))
                if (d > 0f) {
                    Text(
                        "DRAW ${d.toInt()}%",
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.8.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                    )
                    Spacer(Modifier.weight(1f))
                }
                Text(
                    "PREMATCH ${h.toInt()}%",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.8.sp,
                    color = Color(0xFF5AB0FF)
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // Advice pill
        predictions.advice?.takeIf { it.isNotBlank() }?.let { advice ->
            val adviceColor = Color(0xFFFFB020)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(adviceColor.copy(alpha = 0.10f))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    advice,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = adviceColor
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // 2x2 grid: Home Form · Away Form · Goals · Insights
        fun format(pct: String?) = pct?.takeIf { it.isNotBlank() }?.let {
            if (it.endsWith("%")) it else "$it%"
        }
        val homeFormTxt = format(predictions.formHome)
        val awayFormTxt = format(predictions.formAway)
        val goalsTxt = format(predictions.goals)
        val insightsTxt = format(predictions.under215)
        // Render 2x2 in two rows
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            StatBox(
                "HOME FORM",
                homeFormTxt ?: "—",
                MaterialTheme.colorScheme.tertiary,
                Modifier.weight(1f)
            )
            StatBox(
                "AWAY FORM",
                awayFormTxt ?: "—",
                Color(0xFF5AB0FF),
                Modifier.weight(1f)
            )
        }
        Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            StatBox(
                "GOALS",
                goalsTxt ?: "—",
                Color(0xFFD36BFF),
                Modifier.weight(1f)
            )
            StatBox(
                "INSIGHTS",
                insightsTxt ?: "—",
                Color(0xFFFFB020),
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * Labelled single-value tile. The caller's modifier goes first, so its weight sizes the tile
 * before clip, background and padding apply.
 */
@Composable
private fun StatBox(
    label: String,
    value: String,
    accent: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f))
            .padding(horizontal = 10.dp, vertical = 9.dp)
    ) {
        Text(
            label,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        )
        Spacer(Modifier.height(4.dp))
        // A value too long for one line is cut off rather than wrapped, which keeps grid rows the
        // same height.
        Text(
            value,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = accent,
            maxLines = 1
        )
    }
}
