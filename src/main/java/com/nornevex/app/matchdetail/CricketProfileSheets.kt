package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.matchdetail.di.ServiceLocator

/**
 * Bottom sheet for a cricket player or team opened from the cricket panel. Null target shows
 * nothing. A squad player tapped in a team sheet replaces it with that player's sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CricketProfileSheetHost(target: CricketProfileTarget?, onDismiss: () -> Unit) {
    if (target == null) return
    val vm: CricketProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
    // Loaded per target; null while loading, a failed Result when the request failed.
    var player by remember(target) { mutableStateOf<Result<CricketPlayerProfile>?>(null) }
    var team by remember(target) { mutableStateOf<Result<CricketTeamProfile>?>(null) }
    LaunchedEffect(target) {
        when (target) {
            is CricketProfileTarget.Player -> player = vm.repo.fetchPlayer(target.id)
            is CricketProfileTarget.Team -> team = vm.repo.fetchTeam(target.id)
        }
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
            when (target) {
                is CricketProfileTarget.Player -> {
                    val r = player
                    when {
                        r == null -> ComposableSingletonsCricketProfileSheetsKt.`lambda$1920024902`()
                        r.isFailure -> ProfileError(target.nameHint)
                        else -> PlayerProfileBody(r.getOrThrow(), target)
                    }
                }
                is CricketProfileTarget.Team -> {
                    val r = team
                    when {
                        r == null -> ComposableSingletonsCricketProfileSheetsKt.`lambda$1920024902`()
                        r.isFailure -> ProfileError(target.nameHint)
                        else -> TeamProfileBody(r.getOrThrow(), target) { id, name, img ->
                            vm.openProfile(CricketProfileTarget.Player(id, name, img))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ProfileError(name: String) {
    Text(
        "Couldn't load ${name.ifBlank { "this profile" }}",
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        fontSize = 13.sp,
    )
}

@Composable
private fun ProfileHeader(image: String, name: String, sub: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TeamLogo(image, size = 56.dp)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(name, color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (sub.isNotBlank()) {
                Text(sub, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 12.sp)
            }
        }
    }
}

@Composable
private fun PlayerProfileBody(p: CricketPlayerProfile, target: CricketProfileTarget.Player) {
    // The hints from the tapped row stand in for a profile that comes back without them.
    ProfileHeader(p.image.ifBlank { target.imageHint }, p.name.ifBlank { target.nameHint },
        listOf(p.role, p.country).filter { it.isNotBlank() }.joinToString(" · "))
    Spacer(Modifier.height(12.dp))
    if (p.battingStyle.isNotBlank()) InfoLine("Batting", p.battingStyle)
    if (p.bowlingStyle.isNotBlank()) InfoLine("Bowling", p.bowlingStyle)
    if (p.dob.isNotBlank()) InfoLine("Born", p.dob)
    if (p.career.batting.isNotEmpty()) {
        renderSectionHeader("BATTING CAREER")
        p.career.batting.forEach { b ->
            InfoLine(b.format, "${b.matches} M · ${b.runs} runs · avg ${"%.1f".format(b.avg)} · SR ${"%.1f".format(b.sr)} · HS ${b.bestScore} · ${b.hundreds}×100 ${b.fifties}×50")
        }
    }
    if (p.career.bowling.isNotEmpty()) {
        renderSectionHeader("BOWLING CAREER")
        p.career.bowling.forEach { b ->
            InfoLine(b.format, "${b.matches} M · ${b.wickets} wkts · avg ${"%.1f".format(b.avg)} · econ ${"%.2f".format(b.econ)} · best ${b.best.ifBlank { "—" }}")
        }
    }
}

@Composable
private fun TeamProfileBody(t: CricketTeamProfile, target: CricketProfileTarget.Team, onPlayer: (Int, String, String) -> Unit) {
    ProfileHeader(t.image.ifBlank { target.imageHint }, t.name.ifBlank { target.nameHint },
        listOf(t.code, t.country).filter { it.isNotBlank() }.joinToString(" · "))
    val o = t.stats.overall
    if (o.total > 0) {
        renderSectionHeader("RECORD")
        InfoLine(o.format.ifBlank { "All" }, "${o.w} W · ${o.l} L · ${o.d} D of ${o.total}")
        t.stats.byFormat.forEach { f -> InfoLine(f.format, "${f.w} W · ${f.l} L · ${f.d} D of ${f.total}") }
    }
    if (t.stats.form.isNotBlank()) {
        renderSectionHeader("FORM")
        renderFormStrip(t.stats.form)
    }
    if (t.recentResults.isNotEmpty()) {
        renderSectionHeader("RECENT RESULTS")
        t.recentResults.forEach { renderRecentResultRow(it) }
    }
    if (t.squad.isNotEmpty()) {
        renderSectionHeader("SQUAD (${t.squadTotal.takeIf { it > 0 } ?: t.squad.size})")
        t.squad.forEach { p ->
            Row(
                Modifier.fillMaxWidth().clickable(enabled = p.playerId > 0) { onPlayer(p.playerId, p.name, p.image) }
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TeamLogo(p.image, size = 28.dp)
                Spacer(Modifier.width(10.dp))
                Text(p.name, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp)
                Text(p.role, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 11.sp)
            }
        }
    }
}

@Composable
private fun InfoLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(label, modifier = Modifier.width(72.dp), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 12.sp)
        Text(value, color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)
    }
}

@Composable
internal fun renderSectionHeader(text: String) {
    Spacer(Modifier.height(14.dp))
    Text(text, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp,
        fontWeight = FontWeight.ExtraBold, letterSpacing = 1.2.sp)
    Spacer(Modifier.height(6.dp))
}

/** One chip per result letter of the form string, newest as the feed orders it. */
@Composable
internal fun renderFormStrip(text: String) {
    Row {
        text.filter { !it.isWhitespace() }.forEach { c ->
            Box(
                Modifier.padding(end = 4.dp).size(22.dp).clip(RoundedCornerShape(4.dp)).background(
                    when (c.uppercaseChar()) {
                        'W' -> Color(0xFF4CAF50)
                        'L' -> Color(0xFFEF5350)
                        else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                    },
                ),
                contentAlignment = Alignment.Center,
            ) { Text(c.uppercase(), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold) }
        }
    }
}

@Composable
internal fun renderRecentResultRow(r: CricketTeamRecentResult) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(r.result.take(1).uppercase(), modifier = Modifier.width(20.dp),
            color = if (r.result.startsWith("W", ignoreCase = true)) Color(0xFF4CAF50) else Color(0xFFEF5350),
            fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Column(Modifier.weight(1f)) {
            Text("${if (r.isHome) "vs" else "@"} ${r.opponent}", color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)
            if (r.note.isNotBlank()) Text(r.note, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp)
        }
        Text(listOf(r.format, r.date).filter { it.isNotBlank() }.joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f), fontSize = 10.sp)
    }
}
