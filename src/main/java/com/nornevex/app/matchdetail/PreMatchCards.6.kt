/*
 * Renders the pre-match prediction card inside CardShell: three labelled percentage columns over a
 * tri-colour bar, then optional advice and goals lines. The three percentages are read once as
 * floats and feed both the labels and the bar weights. Each text line appears only when its string
 * has visible content.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/* ─────────────────────── Predictions card ─────────────────────── */

@Composable
fun PredictionsCard(meta: MatchMeta, predictions: Predictions) {
    val pctA = predictions.percentA.toFloat()
    val pctDraw = predictions.percentDraw.toFloat()
    val pctB = predictions.percentB.toFloat()
    CardShell(title = "Predicted Result") {
        // If the three values sum to zero or less, both the labels and the bar are skipped,
        // leaving only the text lines, or an empty shell.
        if (pctA + pctDraw + pctB > 0f) {
            Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
                ColumnLabel(meta.teamAName, Color(0xFF42A5F5), pctA, Modifier.weight(1f))
                // The draw column has weight 0.7 against 1 for each team, so it gets 0.7/2.7,
                // about 26%, of the row width.
                ColumnLabel("Draw", MaterialTheme.colorScheme.onSurfaceVariant, pctDraw, Modifier.weight(0.7f))
                ColumnLabel(meta.teamBName, Color(0xFFEF5350), pctB, Modifier.weight(1f))
            }
            Spacer(Modifier.height(8.dp))
            // Each segment keeps a minimum share so a zero percentage stays visible.
            Row(Modifier.fillMaxHeight().height(6.dp)) {
                // Row weights are relative, so they need not sum to 1. For example, 45/0/55 gives
                // weights 0.45, 0.01 and 0.55.
                Box(Modifier.weight((pctA / 100f).coerceAtLeast(0.01f)).fillMaxHeight()
                    .clip(RoundedCornerShape(3.dp)).background(Color(0xFF42A5F5)))
                Spacer(Modifier.width(2.dp))
                Box(Modifier.weight((pctDraw / 100f).coerceAtLeast(0.01f)).fillMaxHeight()
                    .clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.onSurfaceVariant))
                Spacer(Modifier.width(2.dp))
                Box(Modifier.weight((pctB / 100f).coerceAtLeast(0.01f)).fillMaxHeight()
                    .clip(RoundedCornerShape(3.dp)).background(Color(0xFFEF5350)))
            }
        }
        // A null, empty or whitespace-only advice hides both the text and its spacer, so no blank
        // gap is left.
        if (!predictions.advice.isNullOrBlank()) {
            Spacer(Modifier.height(10.dp))
            Text("AI advice: " + predictions.advice,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f), fontSize = 11.sp)
        }
        // The goals line uses the same guard and keeps a smaller gap and lower alpha than the
        // advice line.
        if (!predictions.underOver.isNullOrBlank()) {
            Spacer(Modifier.height(4.dp))
            Text("Goals: " + predictions.underOver,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 11.sp)
        }
    }
}
