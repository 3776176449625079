package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
 * Short label (trimmed, at most 12 characters) with a percentage value underneath.
 */
@Composable
private fun ColumnLabel(text: String, color: Color, fontSize: Float, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Trimming first means leading spaces don't count toward the 12 characters.
        Text(
            text = text.trim().take(12),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
        Text(
            text = "${fontSize.toInt()}%",
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Team name with its W·D·L record, followed by chips for the last five results.
 */
@Composable
private fun FormRow(
    teamName: String,
    form: TeamForm,
    color: Color,
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name is trimmed and then capped at 20 characters. The weight takes the spare
            // width, so the record sits at the right edge.
            Text(
                text = teamName.trim().take(20),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = "${form.wins}W·${form.draws}D·${form.losses}L",
                color = color,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(4.dp))
        Row {
            // At most the first five fixtures appear; a shorter list shows fewer chips.
            form.last.take(5).forEach { fixture ->
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            when (fixture.result) {
                                "W" -> Color(0xFF4CAF50)
                                "L" -> Color(0xFFEF5350)
                                "D" -> MaterialTheme.colorScheme.onSurfaceVariant
                                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The raw result string is shown even when it matched none of W, L or D and
                    // got the faint fallback colour.
                    Text(
                        text = fixture.result,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Composable
fun H2HCard(meta: MatchMeta, h2h: H2H) {
    // Nothing to show when there are neither past meetings nor any tallied results.
    val noData = h2h.last.isEmpty() &&
        (h2h.teamAWins + h2h.teamBWins + h2h.draws) == 0
    if (noData) return

    CardShell("HEAD-TO-HEAD") {
        // Clamping the total to at least 1 avoids dividing by zero when neither side has points;
        // both bars then get zero width. For example, 6 and 2 points give a total of 8, so the
        // widths are 0.75 and 0.25.
        val maxPts = (h2h.teamAPts + h2h.teamBPts).coerceAtLeast(1)
        val homeWidth = (h2h.teamAPts / maxPts.toFloat())
        val awayWidth = (h2h.teamBPts / maxPts.toFloat())
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Text("HOME PTS", color = Color(0xFF22C55E), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            // Bar width is the share times 100 dp, truncated and capped at 80 dp. A share of 0.75
            // gives 75 dp, and 0.9 is held to 80 dp.
            Box(
                modifier = Modifier
                    .width((100 * homeWidth).toInt().dp.coerceAtMost(80.dp))
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFF22C55E)),
            )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .width((100 * awayWidth).toInt().dp.coerceAtMost(80.dp))
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFEF4444)),
            )
            Spacer(Modifier.width(4.dp))
            Text("AWAY PTS", color = Color(0xFFEF4444), fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
            Text("${h2h.teamAPts}", color = Color(0xFF22C55E), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(" : ", color = Color(0xFF64748B), fontSize = 14.sp)
            Text("${h2h.teamBPts}", color = Color(0xFFEF4444), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // The order is team A wins, then draws, then team B wins, as in "3-1-2".
        Text(
            "${h2h.teamAWins}-${h2h.draws}-${h2h.teamBWins}",
            color = Color(0xFF94A3B8),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
