/*
 * Draws one lazy-list row for a career team, with an optional logo, the team name and a line
 * summing up its seasons, then a faint divider. The row's data comes from the list given at
 * construction, picked by the index the list passes in, so that index must lie inside the list.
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

class CareerTeamItem(private val items: List<com.nornevex.app.leagues.CareerTeam>) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val item = items[index]
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
          // The logo and its 12 dp gap are both skipped for a blank logo value, so the name column
          // then starts at the row's edge.
          if (item.team.logo.isNotBlank()) { TeamLogo(item.team.logo, sizeDp = 32.dp); Spacer(Modifier.width(12.dp)) }
          // Weight 1 gives the text column all the width left over after the logo.
          Column(modifier = Modifier.weight(1f)) {
            Text(text = item.team.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            // Season range is shown from the earliest to the latest season
            val seasons = item.seasons.sorted()
            // For seasons 2021, 2019 and 2020 this shows "2019–2021  ·  3 seasons", and a single
            // season 2020 shows "2020  ·  1 season". The count is the raw list size, so duplicate
            // entries are counted too.
            Text(text = "${if (seasons.size > 1) seasons.first().toString() + "–" + seasons.last().toString() else seasons.firstOrNull()?.toString() ?: ""}  ·  ${item.seasons.size} season${if (item.seasons.size != 1) "s" else ""}", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp)
          }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f), thickness = 0.3.dp)
      }
}
