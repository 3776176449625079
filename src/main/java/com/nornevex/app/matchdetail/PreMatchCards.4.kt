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
private fun InjuriesCardContent(list: List<InjuryItem>, meta: MatchMeta) {
    // An empty list still renders a placeholder row so the card is not left blank.
    if (list.isEmpty()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).background(Color(0xFF4CAF50)))
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "No injuries reported",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    "Both teams have a clean injury sheet — or coverage isn't available",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    fontSize = 10.sp
                )
            }
        }
        // Stops here so the per-team loop never runs on an empty list.
        return
    }
    // Team A first, then team B, then any other team ids in their original order.
    val byTeam = list.groupBy { it.teamId }
    // groupBy keeps keys in order of first appearance in the list, which is the order used for the
    // remaining teams.
    val orderedTeamIds = kotlin.collections.buildList {
        byTeam.keys.firstOrNull { it == meta.teamAExtId }?.let { add(it) }
        byTeam.keys.firstOrNull { it == meta.teamBExtId }?.let { add(it) }
        addAll(byTeam.keys.filter { it != meta.teamAExtId && it != meta.teamBExtId })
    }
    orderedTeamIds.forEachIndexed { ti, teamId ->
        val teamInjuries = byTeam[teamId].orEmpty()
        if (teamInjuries.isEmpty()) return@forEachIndexed
        // The name comes from the team's first entry; only when that is blank does it fall back to
        // the match names or "Team #id".
        val name = teamInjuries.first().teamName.ifBlank {
            when (teamId) {
                meta.teamAExtId -> meta.teamAName
                meta.teamBExtId -> meta.teamBName
                else -> "Team #$teamId"
            }
        }
        // Only team A gets the blue marker; team B and every other team share red.
        val countColor = if (teamId == meta.teamAExtId) Color(0xFF42A5F5) else Color(0xFFEF5350)
        Column(Modifier.padding(vertical = 6.dp)) {
            Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).background(countColor))
                Spacer(Modifier.width(8.dp))
                Text(
                    name,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    "${teamInjuries.size} out",
                    color = countColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.height(6.dp))
            teamInjuries.forEach { inj ->
                val isSusp = inj.type.equals("Suspended", ignoreCase = true)
                val statusColor = if (isSusp) Color(0xFFFFB400) else Color(0xFFEF5350)
                val statusText = if (isSusp) "SUSP" else "OUT"
                Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(6.dp).clip(RoundedCornerShape(3.dp)).background(statusColor))
                    Spacer(Modifier.width(8.dp))
                    Text(
                        inj.player.trim(),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp
                    )
                    // Falls back from reason to type to the status tag; a blank type never matches
                    // "Suspended", so an entry with blank reason and blank type shows "OUT".
                    Text(
                        inj.reason.ifBlank { inj.type.ifBlank { statusText } },
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                        fontSize = 10.sp
                    )
                }
            }
        }
        // The divider goes between team blocks only, never after the last one in orderedTeamIds.
        if (ti < orderedTeamIds.size - 1) {
            HorizontalDivider(
                thickness = 0.4.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
            )
        }
    }
}

@Composable
fun LineupsCard(list: List<TeamLineup>) {
    // With no lineups the card shell itself is not drawn.
    if (list.isEmpty()) return
    CardShell("LINEUPS") {
        // The header joins every team, e.g. "A: 4-3-3 · X + B: 3-5-2"; the "· coach" part is left
        // out when the coach is blank.
        val label = list.joinToString(" + ") { l ->
            "${l.team}: ${l.formation}${if (l.coach.isNotBlank()) " · ${l.coach}" else ""}"
        }
        Text(label)
        Spacer(Modifier.height(8.dp))
        list.forEach { t ->
            Text("${t.team}  (${t.formation})",)
            Row(Modifier.fillMaxWidth()) {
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
            Spacer(Modifier.height(8.dp))
        }
    }
}
