/*
 * Draws one entry of a ranking list inside a lazy list. The caller passes an index, and the row at
 * that position in items is laid out as rank, flag, country name and points, followed by a faint
 * divider. Highlighting compares each row's rank with highlightRank rather than its index, so it
 * still works when the list does not start at rank 1.
 */
package com.nornevex.app.teamprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** One ranking row: rank, flag, country and points, highlighting the row whose rank is [highlightRank]. */
class FifaRankingItemContent(
    private val items: List<FifaRankRow>,
    private val highlightRank: Int,
) {
    /**
     * index must lie in 0 until items.size, since items[index] throws otherwise.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val row = items[index]
        // If several rows share highlightRank, every one of them is highlighted; if no row has
        // that rank, nothing is.
        val highlighted = row.rank == highlightRank

        val onSurface = MaterialTheme.colorScheme.onSurface

        // The tint is primary at 15% alpha; background comes before padding, so the tint covers
        // the padded area too.
        val bg = if (highlighted) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
        } else {
            Color.Transparent
        }

        // A highlighted rank uses full primary; other ranks use onSurface dimmed to 70%.
        val rankColor = if (highlighted) {
            MaterialTheme.colorScheme.primary
        } else {
            onSurface.copy(alpha = 0.7f)
        }

        val countryWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(bg, RoundedCornerShape(6.dp))
                .padding(horizontal = 4.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 36dp width keeps flags aligned however many digits the rank has.
            Text(
                text = "${row.rank}",
                color = rankColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.width(36.dp),
            )
            // Flag in a fixed 24×16dp box; a blank URL loads nothing.
            AsyncImage(
                model = row.flag.ifBlank { null },
                contentDescription = null,
                modifier = Modifier
                    .size(width = 24.dp, height = 16.dp)
                    .clip(RoundedCornerShape(2.dp)),
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the name all leftover width, pushing points to the right edge.
            Text(
                text = row.country,
                color = onSurface,
                fontSize = 13.sp,
                fontWeight = countryWeight,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = "${row.points}",
                color = onSurface.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
        HorizontalDivider(thickness = 0.3.dp, color = onSurface.copy(alpha = 0.05f))
    }
}
