/*
 * Draws one trophy row in a lazy list. The class is itself the composable item lambda: the list
 * calls it with an index, it fetches that trophy from the captured list, and it lays out the
 * league name beside a dimmer "season · place" label.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PlayerTrophiesItem(
    private val items: List<Trophy>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, because List.get throws IndexOutOfBoundsException
        // otherwise, so the list's item count must match this list.
        val trophy = items.get(index)
        run {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        vertical = 4.dp
                    ),
            ) {
                // Weight with fill makes the league name take all the width left over, which
                // pushes the season and place to the right edge.
                Text(
                    text = trophy.league,
                    modifier = Modifier.weight(1f, true),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 11.sp,
                )
                Text(
                    text = "${trophy.season} · ${trophy.place}",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontSize = 10.sp,
                )
            }
        }
    }
}
