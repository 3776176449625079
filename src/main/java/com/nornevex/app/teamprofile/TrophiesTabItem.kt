/*
 * Renders one trophy card for a lazy list, looking up the entry by index. The card has a header
 * with the competition name (up to two lines), then a winner line and a runner-up line, each shown
 * only when its count is above zero. A divider separates the two lines only when both appear.
 */
package com.nornevex.app.teamprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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

internal class TrophiesTabItem(
    private val items: List<TeamTrophy>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val t = items[index]
        Column(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .padding(14.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("🏆", fontSize = 18.sp)
                Spacer(Modifier.width(10.dp))
                Text(
                    t.competition,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                )
            }
            // A null winner, or a count of zero or less, hides both this line and its spacer.
            t.winner?.takeIf { it.count > 0 }?.let { winner ->
                Spacer(Modifier.height(10.dp))
                TrophyLine("Winner", winner.count, winner.seasons, MaterialTheme.colorScheme.primary)
            }
            // These are the same count checks the two lines use, so the divider only ever appears
            // between them. For example, a winner count of 3 with a runner-up count of 0 gives no
            // divider.
            if ((t.winner?.count ?: 0) > 0 && (t.runnerUp?.count ?: 0) > 0) {
                Spacer(Modifier.height(8.dp))
                HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                Spacer(Modifier.height(8.dp))
            }
            // This line has no spacer of its own. When a winner is shown, the divider block
            // supplies the gap; otherwise this line sits directly under the header.
            t.runnerUp?.takeIf { it.count > 0 }?.let { runnerUp ->
                TrophyLine("Runner-up", runnerUp.count, runnerUp.seasons, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
            }
        }
    }
}
