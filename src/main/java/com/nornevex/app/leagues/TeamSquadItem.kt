/*
 * Draws one squad player row in a lazy list and reports taps by player id. The class is itself the
 * composable item lambda: given an index, it fetches that player and builds a clickable row of
 * optional photo, shirt number, and name with age. It then draws a faint divider under the row.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.ui.component.TeamLogo

internal class TeamSquadItem(
    private val items: List<SquadPlayer>,
    private val onPlayerClick: Function1<Int, Unit>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val player = items.get(index)
        run {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clickable(
                        onClick = remember(onPlayerClick, player) {
                            TeamSquadPlayerClick(onPlayerClick, player)
                        },
                    )
                    .padding(
                        vertical = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The photo and its 12dp gap are skipped when the URL is blank, so the number
                // column then starts at the row's left edge.
                if (!player.photo.isBlank()) {
                    TeamLogo(url = player.photo, sizeDp = 36.dp)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // Shirt number, at most two characters; a dash when unknown.
                val num = player.number?.toString()?.take(2)
                // take(2) keeps the leading characters, so number 123 shows as "12". The fixed
                // 28dp width keeps names aligned whether the text is one digit, two digits or the
                // dash.
                Text(
                    text = num ?: "—",
                    modifier = Modifier.width(28.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Weight 1 lets the name and age column fill the width left after the photo and
                // the number.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                 content = { 
                    Text(
                        text = player.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = "Age ${player.age}",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                        fontSize = 10.sp,
                    )
                 },
                )
            }
            // The divider sits below the Row inside the same item, so every row, the last one
            // included, ends with a divider.
            HorizontalDivider(
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
            )
        }
    }
}
