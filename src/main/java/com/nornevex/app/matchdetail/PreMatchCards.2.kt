package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/** Rounded surface card with a small caption above its content. */
@Composable
private fun CardShell(title: String, content: @Composable () -> Unit) {
    // Modifier order matters: the first padding is an outer margin left unpainted, then the clip
    // and background paint the rounded card, and the final 14dp pads the content inside it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(14.dp),
    ) {
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 10.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 1.2.sp,
        )
        Spacer(Modifier.height(8.dp))
        content()
    }
}

// ================ COACHES ================

@Composable
private fun CoachRow(
    c: CoachBasic,
    dim: Boolean,
    role: String,
    onClick: () -> Unit = {},
) = Row(
    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Without a photo the row starts directly with the name column.
    if (c.photo.isNotBlank()) {
        TeamLogo(c.photo, size = 40.dp)
        Spacer(Modifier.width(10.dp))
    }
    Column(Modifier.weight(1f)) {
        Text(
            c.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp, fontWeight = FontWeight.Bold,
        )
        // The separator is added only when an age is already written, e.g. age 52 with a
        // nationality gives "Age 52 · <nationality>", age 0 gives the nationality alone, and
        // neither gives an empty line.
        val sub = buildString {
            if (c.age > 0) append("Age ${c.age}")
            if (c.nationality.isNotBlank()) {
                if (isNotEmpty()) append(" · ")
                append(c.nationality)
            }
        }
        Text(
            sub, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 10.sp,
        )
    }
    // role label pushed to the trailing edge
    Text(
        role.trim().take(14),
        color = Color(if (dim) 0xFF42A5F5 else 0xFFEF5350),
        fontSize = 10.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}

@Composable
fun CoachesCard(meta: MatchMeta, coaches: CoachPair) {
    val a = coaches.teamA
    val b = coaches.teamB
    // With no coach on either side, no card or sheet is shown.
    if (a == null && b == null) return
    // (coach, isTeamA) currently opened in the profile sheet, null = closed
    var selected by remember { mutableStateOf<Pair<CoachBasic, Boolean>?>(null) }
    CardShell("COACHES") {
        a?.let {
            // Team A uses the blue label; a blank match team name falls back to the coach's own
            // team name.
            CoachRow(it, dim = true, role = meta.teamAName.ifBlank { it.teamName }) {
                selected = it to true
            }
        }
        // The gap appears only between two rows, never after a single row.
        if (a != null && b != null) Spacer(Modifier.height(10.dp))
        b?.let {
            CoachRow(it, dim = false, role = meta.teamBName.ifBlank { it.teamName }) {
                selected = it to false
            }
        }
    }
    // The sheet sits outside CardShell, so it is not part of the card's column layout; dismissing
    // it sets the selection back to null, which closes it.
    selected?.let { (c, isA) ->
        CoachProfileSheet(c, isA, if (isA) meta.teamAName else meta.teamBName) { selected = null }
    }
}
