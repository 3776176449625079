/*
 * Draws one transfer as a lazy-list row: a date column, the from and to teams with optional logos,
 * and the transfer type beneath them, then a divider. The transfer is picked by index from the
 * list passed to the constructor, so the index must lie inside that list.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.ui.component.TeamLogo

class TransferItem(private val items: List<com.nornevex.app.leagues.Transfer>) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val item = items[index]
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
          // take(10) keeps at most ten characters, so "2023-07-01T00:00:00" shows as "2023-07-01"
          // and shorter strings pass unchanged. The fixed 80 dp width keeps the team column lined
          // up from row to row.
          Text(text = item.date.take(10), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp, modifier = Modifier.width(80.dp))
          Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
              val fname = item.teams.from.name
              // The logo and its 4 dp gap appear only when the logo value is not blank.
              if (item.teams.from.logo.isNotBlank()) { TeamLogo(item.teams.from.logo, sizeDp = 16.dp); Spacer(Modifier.width(4.dp)) }
              // A blank name shows as an em dash, so the arrow always has text on its left.
              Text(text = fname.ifBlank { "—" }, color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp)
              Text(text = " → ", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 11.sp)
              if (item.teams.to.logo.isNotBlank()) { TeamLogo(item.teams.to.logo, sizeDp = 16.dp); Spacer(Modifier.width(4.dp)) }
              Text(text = item.teams.to.name.ifBlank { "—" }, color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            }
            // The type line is hidden when the value is blank or exactly "N/A".
            if (item.type.isNotBlank() && item.type != "N/A") { Text(text = item.type, color = MaterialTheme.colorScheme.primary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold) }
          }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f), thickness = 0.3.dp)
      }
}
