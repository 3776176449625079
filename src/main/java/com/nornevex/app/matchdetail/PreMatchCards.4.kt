/*
 * Renders a match's team lineups as a card: one summary line covering every team's formation and
 * coach, then, for each team, its starting eleven and its substitutes side by side.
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
import androidx.compose.foundation.layout.size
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

@Composable
fun LineupsCard(list: List<TeamLineup>) {
    // An empty list returns before CardShell is called, so no card is drawn at all.
    if (list.isEmpty()) return
    CardShell("LINEUPS") {
        // Joins every team into one line, e.g. two teams give "A: 4-3-3 · X + B: 4-4-2" when B's
        // coach is blank.
        val label = list.joinToString(" + ") { l ->
            "${l.team}: ${l.formation}${if (l.coach.isNotBlank()) " · ${l.coach}" else ""}"
        }
        Text(label)
        Spacer(Modifier.height(8.dp))
        list.forEach { t ->
            Text("${t.team}  (${t.formation})",)
            Row(Modifier.fillMaxWidth()) {
                // Equal weights split the row in half, so the XI and Subs columns keep equal width
                // whatever their lengths.
                Column(Modifier.weight(1f)) {
                    Text("XI", color = Teal)
                    t.xi.forEach { p ->
                        Text("${p.num}  ${p.player.trim()}")
                    }
                }
                Column(Modifier.weight(1f)) {
                    Text("Subs", color = Grey)
                    t.subs.forEach { p ->
                        Text("${p.num}  ${p.player.trim()}")
                    }
                }
            }
            // The gap follows every team, including the last.
            Spacer(Modifier.height(8.dp))
        }
    }
}
