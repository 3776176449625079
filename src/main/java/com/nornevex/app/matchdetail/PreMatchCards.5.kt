package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

@Composable
fun LineupsCard(list: List<TeamLineup>) {
    // An empty list renders nothing at all, including the card header.
    if (list.isEmpty()) return
    PreMatchCard("LINEUPS") {
        for (tl in list) {
            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tl.teamName.trim(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // A blank formation or coach drops its spacer too, so no stray gap is left.
                    if (tl.formation.isNotBlank()) {
                        Spacer(Modifier.width(8.dp))
                        Box(
                            Modifier.clip(RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                                .padding(horizontal = 6.dp)
                        ) {
                            Text(
                                tl.formation,
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    if (tl.coach.isNotBlank()) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "Coach: " + tl.coach,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = 10.sp
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                // With no starters, a placeholder line replaces the player rows. The team header
                // row still shows.
                when (tl.starting.isNotEmpty()) {
                    true -> {
                        for (p in tl.starting) {
                            Row(
                                modifier = Modifier.padding(vertical = 1.5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    p.number?.toString()?.take(2) ?: "—",
                                    Modifier.width(28.dp),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                    fontSize = 11.sp
                                )
                                Text(
                                    p.name.trim(),
                                    Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 12.sp
                                )
                                if (p.goals > 0) {
                                    // Goal icons are capped at three, so five goals still show
                                    // three balls. Assist icons are capped at two.
                                    Text("⚽".repeat(min(3, p.goals)), Modifier.padding(end = 4.dp), fontSize = 11.sp)
                                }
                                if (p.assists > 0) {
                                    Text("🅰".repeat(min(2, p.assists)), Modifier.padding(end = 4.dp), fontSize = 10.sp)
                                }
                                // A blank rating hides both the chip and the spacer after it.
                                val rating = p.rating.takeIf { it.isNotBlank() }
                                if (rating != null) {
                                    // A rating that fails to parse counts as 0.0 and falls into
                                    // the lowest band. "7.456" is cut to "7.45" before parsing.
                                    val value = rating.take(4).toDoubleOrNull() ?: 0.0
                                    // Rating chip colour by score band
                                    val chipColor = when {
                                        // The bands are 8.0 and above, 7.0 to below 8.0, 6.0 to
                                        // below 7.0, and everything else. "6.95" lands in the
                                        // third band.
                                        value >= 8.0 -> Color(0xFF00C49A)
                                        value >= 7.0 -> Color(0xFF42A5F5)
                                        value >= 6.0 -> Color(0xFFFFB400)
                                        else -> Color(0xFFEF5350)
                                    }
                                    Box(
                                        Modifier.clip(RoundedCornerShape(4.dp))
                                            .background(chipColor)
                                            .padding(horizontal = 5.dp)
                                    ) {
                                        // This shows the same four characters that were parsed, so
                                        // the text and the chip colour always agree.
                                        Text(
                                            rating.take(4),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                    Spacer(Modifier.width(4.dp))
                                }
                                Text(
                                    p.pos,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                    false -> {
                        Text(
                            "Not announced yet",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                            fontSize = 11.sp
                        )
                    }
                }
            }
            // Entries are matched by equality with the last element, not by position, so a divider
            // goes after every entry that does not equal the final one.
            if (tl != list.last()) {
                HorizontalDivider(
                    thickness = 0.4.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}

@Composable
private fun OddBlock(label: String, value: String?, color: Color, modifier: Modifier = Modifier) {
    // Null and blank values both render as a dash.
    val v = if (value != null) {
        if (value.isNotBlank()) value else "—"
    } else {
        "—"
    }
    Column(
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Labels are cut to 14 characters and one line.
        Text(
            label.take(14),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            fontSize = 10.sp,
            maxLines = 1
        )
        Spacer(Modifier.height(2.dp))
        Text(v, color = color, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
