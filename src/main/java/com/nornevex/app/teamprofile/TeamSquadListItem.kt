/*
 * Renders one squad row for a lazy list by looking up the player at the given index in the list
 * passed at construction. The row shows an optional photo, the shirt number, the name and the age,
 * and a tap anywhere on it calls the callback with that player. A thin divider follows every row.
 */
package com.nornevex.app.teamprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.matchdetail.TeamLogo

internal class TeamSquadListItem(
    private val items: List<SquadPlayer>,
    private val onPlayerClick: (SquadPlayer) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or this lookup throws.
        val p = items[index]
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable { onPlayerClick(p) }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank photo skips both the logo and its spacer, so the number column starts at the
            // row edge.
            if (p.photo.isNotBlank()) {
                TeamLogo(p.photo, size = 36.dp)
                Spacer(Modifier.width(12.dp))
            }
            // A null number shows a dash, and a longer number is cut to two characters (123
            // becomes "12"). This fits the fixed 28dp column that keeps the names aligned.
            Text(
                p.number?.toString()?.take(2) ?: "—",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                modifier = Modifier.width(28.dp),
            )
            // Weight 1f gives the name and age all the width left after the photo and number.
            Column(Modifier.weight(1f)) {
                Text(p.name, fontSize = 13.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurface)
                Text("Age ${p.age}", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f))
            }
        }
        // The divider sits outside the Row, so it is not part of the clickable area.
        HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
    }
}
