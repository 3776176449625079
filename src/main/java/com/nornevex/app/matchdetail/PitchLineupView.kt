/*
 * Draws a match's two starting elevens on a pitch, with home markers in the upper part and away
 * markers mirrored in the lower part, between two tappable team header bars. PitchLineupView turns
 * each starter's row:col grid into fractions with parseGrid, or uses lineup order and the
 * formation when no grid is present. It scales those fractions by the measured pitch size and
 * places a PlayerMarker there. Each marker adds rating, captain, goal, assist, card and
 * substitution badges, and goal and assist counts are drawn through ActionPill. Three remembered
 * selection states decide which profile sheet is composed after the layout. Dismissing a sheet
 * clears its state, and the team sheet hands off to the player or coach sheet by clearing its own
 * state before setting the next one.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material3.Icon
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage

/**
 * Pitch lineup view: both teams' starters are placed on a drawn pitch at their
 * API-Sports grid positions (row:col), with rating, captain badge, goal/assist
 * pills, card and substitution markers. Tapping a player, a team header or a
 * coach opens the matching profile sheet.
 */

private const val ACCENT_HOME = 0xFFEF5350
/**
 * ARGB literals are kept as Long constants and wrapped with Color(...) where used; the away accent
 * tints away markers, the away header and sheets opened from the away side.
 */
private const val ACCENT_AWAY = 0xFF42A5F5
private const val ACCENT_RED = 0xFFEF5350
private const val ACCENT_YELLOW = 0xFFFFB300
private const val OWN_GOAL_RED = 0xFFE53935
private const val PITCH_GREEN = 0xFF1A6B3D

/**
 * Owns the three selection states: tapping a marker, a header or a coach link sets one, and the
 * matching sheet is composed while that state is non-null. The captain, injured and sub-in inputs
 * are keyed by player id and are checked the same way for both teams.
 */
@Composable
fun PitchLineupView(
    home: TeamLineup,
    away: TeamLineup,
    coaches: CoachPair? = null,
    captainIds: Set<Int> = emptySet(),
    injuredIds: Set<Int> = emptySet(),
    subInTime: Map<Int, String> = emptyMap(),
) {
    // Keeps the tapped player together with their team and accent color, so the sheet gets team
    // name, logo and tint without a lookup.
    var selectedPlayer by remember { mutableStateOf<Triple<LineupPlayer, TeamLineup, Color>?>(null) }
    var selectedTeam by remember { mutableStateOf<Pair<TeamLineup, Color>?>(null) }
    // The Boolean records whether the coach belongs to home; it later selects which team name the
    // coach sheet shows.
    var selectedCoach by remember { mutableStateOf<Pair<CoachBasic, Boolean>?>(null) }

    Column(modifier = Modifier.fillMaxWidth()) {
        // ── Home team header ──
        TeamHeaderBar(
            lineup = home, isHome = true,
            onClick = { selectedTeam = Pair(home, Color(ACCENT_HOME)) },
        )
        // ── Pitch ──
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.42f)
                .background(Color(PITCH_GREEN))
                .padding(4.dp),
        ) {
            // These are dp sizes inside the 4dp padding. The outer box's height is its width
            // divided by 0.42, so the pitch is roughly 2.4 times taller than wide, and markers
            // multiply their position fractions by these values.
            val fieldW = maxWidth
            val fieldH = maxHeight
            // Pitch lines
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Canvas sizes are in pixels, so the 4f inset, 2f stroke and 6f centre spot are
                // pixels, not dp.
                val w = size.width
                val h = size.height
                val lineColor = Color.White.copy(alpha = 0.35f)
                val stroke = Stroke(width = 2f)
                drawRect(lineColor, topLeft = Offset(4f, 4f), size = Size(w - 8f, h - 8f), style = stroke)
                drawLine(lineColor, Offset(4f, h / 2), Offset(w - 4f, h / 2), strokeWidth = 2f)
                // The centre circle radius scales with width: on a 400px-wide pitch it is 48px.
                drawCircle(lineColor, radius = w * 0.12f, center = Offset(w / 2, h / 2), style = stroke)
                drawCircle(lineColor, radius = 6f, center = Offset(w / 2, h / 2))
                // Penalty and goal areas at both ends
                val boxW = 0.55f * w
                val boxH = 0.12f * h
                // Centres the penalty box horizontally: for w = 400 the box is 220px wide and
                // starts at (400 - 220) / 2 = 90.
                val boxX = (w - boxW) / 2
                drawRect(lineColor, topLeft = Offset(boxX, 4f), size = Size(boxW, boxH), style = stroke)
                val goalW = 0.3f * w
                val goalH = 0.05f * h
                val goalX = (w - goalW) / 2
                drawRect(lineColor, topLeft = Offset(goalX, 4f), size = Size(goalW, goalH), style = stroke)
                // The bottom boxes mirror the top ones by drawing upward from the inner edge of
                // the bottom inset.
                val bottom = h - 4f
                drawRect(lineColor, topLeft = Offset(boxX, bottom - boxH), size = Size(boxW, boxH), style = stroke)
                drawRect(lineColor, topLeft = Offset(goalX, bottom - goalH), size = Size(goalW, goalH), style = stroke)
            }
            // Best-rated starter of both teams, highlighted if rated 7.0 or more
            val bestId = (home.starting + away.starting)
                .maxByOrNull { it.rating.toDoubleOrNull() ?: -1.0 }
                ?.takeIf { (it.rating.toDoubleOrNull() ?: 0.0) >= 7.0 }
                ?.id
            // Home starters (top half)
            home.starting.forEach { p ->
                val pos = parseGrid(p.grid, home.formation, p, home.starting)
                // parseGrid returns (depth, across). Across is flipped so column 1 lands on the
                // right, and depth is squeezed into the top 40%. Example: grid 2:1 in 4-3-3 gives
                // (0.333, 0.125), so cx = 0.875 and cy ≈ 0.133.
                val cx = 1f - pos.second
                val cy = pos.first * 0.4f
                // highlightMan is true only for bestId, the starter with the highest parseable
                // rating in both teams, kept only if 7.0 or more. Unparseable ratings count as
                // -1.0, and on a tie the first in home-then-away order wins. The x offset
                // subtracts 30dp, half the 60dp marker width, to centre the marker; the 16dp y
                // offset moves the keeper row at cy = 0 below the top edge.
                PlayerMarker(
                    player = p, accentColor = Color(ACCENT_HOME),
                    onClick = { selectedPlayer = Triple(p, home, Color(ACCENT_HOME)) },
                    modifier = Modifier.offset(x = cx * fieldW - 30.dp, y = cy * fieldH + 16.dp),
                    highlightMan = bestId != null && p.id == bestId,
                    isCaptain = p.id in captainIds,
                    isInjured = p.id in injuredIds,
                    enteredAt = subInTime[p.id],
                )
            }
            // Away starters (bottom half)
            away.starting.forEach { p ->
                val pos = parseGrid(p.grid, away.formation, p, away.starting)
                val cx = 1f - pos.second
                // Away depth is measured from the bottom: the keeper (depth 0) sits at cy = 1 and
                // the deepest forward row at 0.6.
                val cy = 1f - pos.first * 0.4f
                // Lifting each away marker by 80dp keeps markers anchored near cy = 1 inside the
                // pitch; columns are flipped the same way as for home.
                PlayerMarker(
                    player = p, accentColor = Color(ACCENT_AWAY),
                    onClick = { selectedPlayer = Triple(p, away, Color(ACCENT_AWAY)) },
                    modifier = Modifier.offset(x = cx * fieldW - 30.dp, y = cy * fieldH - 80.dp),
                    highlightMan = bestId != null && p.id == bestId,
                    isCaptain = p.id in captainIds,
                    isInjured = p.id in injuredIds,
                    enteredAt = subInTime[p.id],
                )
            }
        }

        // ── Away team header ──
        TeamHeaderBar(
            lineup = away, isHome = false,
            onClick = { selectedTeam = Pair(away, Color(ACCENT_AWAY)) },
        )
    }

    // Composed outside the Column, so the sheet takes no space in the lineup layout; its dismiss
    // lambda clears the state, which removes the sheet on recomposition.
    selectedPlayer?.let { (player, team, color) ->
        PlayerProfileSheet(player, team.teamName, team.teamLogo, color, { selectedPlayer = null })
    }

    selectedTeam?.let { (team, color) ->
        val isHome = team == home
        val coach = if (isHome) coaches?.teamA else coaches?.teamB
        // The fourth argument swaps to the player sheet. The fifth is null when no coach is known,
        // otherwise a lambda that swaps to the coach sheet. The last one only closes.
        TeamProfileSheet(
            team,
            color,
            isHome,
            { player ->
                selectedTeam = null
                // Clearing selectedTeam before setting selectedPlayer replaces one sheet with the
                // other, so the two sheets are not open together.
                selectedPlayer = Triple(player, team, color)
            },
            coach?.let { c ->
                {
                    selectedTeam = null
                    // Stores the home flag from the team comparison so the coach sheet names the
                    // right team.
                    selectedCoach = Pair(c, isHome)
                }
            },
            { selectedTeam = null },
        )
    }

    selectedCoach?.let { (coach, isHome) ->
        CoachProfileSheet(coach, isHome, if (isHome) home.teamName else away.teamName, { selectedCoach = null })
    }
}

/**
 * Builds one 60dp-wide tappable column: a 48dp circle with badges pinned to its corners through
 * align and offset, then a one-line number-and-name caption. Offsets move the badges past the
 * circle's edge without changing the layout size.
 */
@Composable
private fun PlayerMarker(
    player: LineupPlayer,
    accentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    highlightMan: Boolean = false,
    isCaptain: Boolean = false,
    isInjured: Boolean = false,
    enteredAt: String? = null,
) {
    // A blank photo falls back to an image URL built from the player id. An id of 0 or below gives
    // an empty string, so only the jersey number shows.
    val photoUri = player.photo.ifBlank {
        if (player.id > 0) "https://media.api-sports.io/football/players/${player.id}.png" else ""
    }
    // Blank or unparseable ratings become null, which hides the rating badge; for example "-"
    // shows no badge, while "6.8" does.
    val rating = player.rating.takeIf { it.isNotBlank() }?.toDoubleOrNull()
    val display = formatDisplayName(player.name)

    Column(
        modifier = modifier
            .width(60.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Jersey number, covered by the photo when there is one
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.55f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.25f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The number is added first, so the photo added after it in the same Box paints on
                // top of it; a null number shows "?".
                Text(
                    text = player.number?.toString() ?: "?",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                if (photoUri.isNotBlank()) {
                    AsyncImage(
                        model = photoUri,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize().clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // Rating badge (top end)
            if (rating != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(18.dp, (-2).dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(ratingColor(rating))
                        .border(
                            if (highlightMan) 1.5.dp else 1.dp,
                            if (highlightMan) Color.White else Color.Black.copy(alpha = 0.35f),
                            RoundedCornerShape(5.dp),
                        )
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                ) {
                    // The highlighted player gets a star and a thicker white border; the rating is
                    // formatted to one decimal, e.g. 8.04 becomes "8.0".
                    Text(
                        text = if (highlightMan) "★ %.1f".format(rating) else "%.1f".format(rating),
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            // Captain badge
            if (player.captain && !isInjured) {
                // Reads the player's own captain flag and is hidden when isInjured, because the
                // substitution badge is pinned to the same TopStart corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset((-6).dp, (-3).dp)
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                        .border(1.5.dp, Color.Black.copy(alpha = 0.25f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // No font padding and a trimmed line height keep the single letter vertically
                    // centred in the 18dp circle.
                    Text(
                        text = "C",
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            lineHeight = 11.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                        ),
                    )
                }
            }

            // Goal pill, or own-goal pill when the player scored no regular goal
            if (player.goals > 0 || isCaptain) {
                // Shown when the player scored or isCaptain is set; with zero goals the count
                // falls back to 1 and ownGoal switches to the red icon style. The 4dp downward
                // offset lets the pill hang below the circle.
                Box(modifier = Modifier.align(Alignment.BottomStart).offset((-2).dp, 4.dp)) {
                    GoalDot(
                        count = if (player.goals > 0) player.goals else 1,
                        ownGoal = isCaptain && player.goals == 0,
                    )
                }
            }

            // Assist pill
            if (player.assists > 0) {
                // Mirrors the goal pill at the opposite bottom corner.
                Box(modifier = Modifier.align(Alignment.BottomEnd).offset(2.dp, 4.dp)) {
                    AssistDot(count = player.assists)
                }
            }

            // Substitution minute with arrow badge
            if (isInjured) {
                Column(
                    modifier = Modifier.align(Alignment.TopStart).offset((-12).dp, (-22).dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The minute text prefers this id's subInTime entry, then the player's minutes
                    // when positive. With neither, only the arrow is shown; enteredAt "67" renders
                    // as "67'".
                    val suffix = enteredAt?.takeIf { it.isNotBlank() }
                        ?: player.minutes.takeIf { it > 0 }?.toString().orEmpty()
                    if (suffix.isNotEmpty()) {
                        Text(text = "$suffix'", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.height(1.dp))
                    }
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color(ACCENT_RED))
                            .border(1.dp, Color.White.copy(alpha = 0.85f), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowDownward,
                            contentDescription = null,
                            modifier = Modifier.size(10.dp),
                            tint = Color.White,
                        )
                    }
                }
            }

            // Red / yellow card marker
            val cardColor = when { player.cardsRed > 0 -> Color(ACCENT_RED); player.cardsYellow > 0 -> Color(ACCENT_YELLOW); else -> null }
            // Red takes precedence: a player with both card types shows only the red marker.
            if (cardColor != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset((-8).dp, 0.dp)
                        .size(width = 11.dp, height = 15.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(cardColor)
                        .border(1.dp, Color.White.copy(alpha = 0.85f), RoundedCornerShape(2.dp)),
                )
            }
        }

        // Tests the same inputs that show the goal or assist pills. When a pill can hang below the
        // circle, 12dp leaves room for it; otherwise 2dp is used.
        Spacer(Modifier.height(if (player.goals <= 0 && player.assists <= 0 && !isCaptain) 2.dp else 12.dp))

        // Number and name under marker
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.ExtraBold)) {
                    // A null number prints an em dash here, whereas the circle above shows "?".
                    append(player.number?.toString() ?: "—")
                }
                append("  ")
                withStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.SemiBold)) {
                    append(display)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            fontSize = 9.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Draws a 16dp-high pill. For a count of 1 it is a 16dp circle holding just the content; for
 * larger counts it is a rounded rectangle with the content, a 1dp gap and the number. The border
 * reuses the text color at 35% alpha.
 */
@Composable
private fun ActionPill(
    count: Int,
    background: Color = Color.White,
    textColor: Color = Color.Black,
    content: @Composable () -> Unit,
) {
    val shape = if (count > 1) RoundedCornerShape(8.dp) else CircleShape
    Row(
        modifier = Modifier
            .height(16.dp)
            .clip(shape)
            .background(background)
            .border(1.dp, textColor.copy(alpha = 0.35f), shape)
            .padding(horizontal = if (count > 1) 3.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Counts of 1 or less, including 0, take the circle branch and show no number.
        if (count > 1) {
            content()
            Spacer(Modifier.width(1.dp))
            Text(text = count.toString(), color = textColor, fontSize = 9.sp, fontWeight = FontWeight.Bold)
        } else {
            Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.Center) {
                content()
            }
        }
    }
}

/**
 * White pill with an "A" glyph; the assist count is printed only when above 1.
 */
@Composable
private fun AssistDot(count: Int = 1) {
    ActionPill(count = count) {
        Text(text = "A", fontSize = 10.sp)
    }
}

/**
 * ownGoal recolours the text and border with OWN_GOAL_RED and swaps the ball glyph for the soccer
 * icon; count handling is ActionPill's.
 */
@Composable
private fun GoalDot(count: Int = 1, ownGoal: Boolean = false) {
    val textColor = if (ownGoal) Color(OWN_GOAL_RED) else Color.Black
    ActionPill(count = count, textColor = textColor) {
        if (ownGoal) {
            Icon(
                imageVector = Icons.Filled.SportsSoccer,
                contentDescription = "Own goal",
                modifier = Modifier.size(11.dp),
                tint = textColor,
            )
        } else {
            // Uses the same trimmed line-height style as the captain letter so the glyph centres
            // inside the 16dp pill.
            Text(
                text = "⚽",
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    lineHeight = 10.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                ),
            )
        }
    }
}

/**
 * Full-width tappable row tinted with the team accent at 25% alpha: average rating chip, optional
 * logo, team name filling the free width, and formation at the end.
 */
@Composable
private fun TeamHeaderBar(lineup: TeamLineup, isHome: Boolean, onClick: () -> Unit) {
    val arrowColor = Color(if (isHome) ACCENT_HOME else ACCENT_AWAY)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(arrowColor.copy(alpha = 0.25f))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unparseable ratings are dropped before averaging. With none left, average() yields NaN,
        // which takeIf turns into null, so the chip and its spacer are skipped. Example: 7.0, 6.5
        // and a blank average to 6.75, shown as "6.8".
        val avg = lineup.starting.mapNotNull { it.rating.toDoubleOrNull() }.average().takeIf { !it.isNaN() }
        if (avg != null) {
            Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(ratingColor(avg))) {
                Text(
                    text = "%.1f".format(avg),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.Black,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.width(8.dp))
        }
        // A blank logo skips both the image and its spacer.
        if (lineup.teamLogo.isNotBlank()) {
            TeamLogo(lineup.teamLogo, size = 20.dp)
            Spacer(Modifier.width(6.dp))
        }
        // weight(1f) takes the remaining width, pushing the formation text to the end.
        Text(
            text = lineup.teamName,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = lineup.formation,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// ── Name-formatting helper ──
/**
 * Shortens a player's name for the pitch: two-part names under 8 characters
 * after the first part become "X. Last"; otherwise the first part (or the first
 * two when the last part is short and there are three or more) is dropped.
 */
private fun formatDisplayName(full: String): String {
    // Splitting on single spaces and then dropping blanks tolerates repeated spaces; empty input
    // returns "" and a single word comes back as is.
    val parts = full.trim().split(" ").filter { it.isNotBlank() }
    if (parts.isEmpty()) return ""
    if (parts.size == 1) return parts[0]
    val last = parts.last()
    // With three or more parts and a last part of at most 4 characters, the first two parts are
    // dropped: "One Two Abc" gives "Abc". Otherwise only the first is dropped: "One Two Longer"
    // gives "Two Longer".
    val lastTrimmed = if (last.length <= 4 && parts.size >= 3) parts.drop(2).joinToString(" ") else parts.drop(1).joinToString(" ")
    // The initial form is used only for exactly two parts with a remainder under 8 characters:
    // "First Last" gives "F. Last", while "First Longsurname" gives "Longsurname".
    return if (parts.size == 2 && lastTrimmed.length < 8) { "${parts[0].take(1)}. ${parts[1]}" } else { lastTrimmed }
}

// ── Grid-position formula (row:col → fx 0-1, fy 0-1) ──
/** Players per row, goalkeeper row first. */
private fun formationToRows(formation: String): List<Int> {
    // A blank formation defaults to rows 1, 4, 3, 3, where the leading 1 is the goalkeeper row.
    if (formation.isBlank()) return listOf(1, 4, 3, 3)
    // Non-numeric segments are dropped, so "4-x-3" yields [1, 4, 3].
    val parts = formation.split("-").mapNotNull { it.toIntOrNull() }
    return listOf(1) + parts
}

/**
 * Returns (depth, across) fractions. Depth grows from 0 at the keeper row; across is the spot
 * within the row, clamped to 0.08..0.92 so no marker centre reaches a side edge.
 */
private fun parseGrid(grid: String?, formation: String, p: LineupPlayer, lineup: List<LineupPlayer>): Pair<Float, Float> {
    if (grid != null && grid.contains(":")) {
        val parts = grid.split(":")
        // Missing or non-numeric row or column parts default to 1.
        val row = parts.getOrNull(0)?.toIntOrNull() ?: 1
        val col = parts.getOrNull(1)?.toIntOrNull() ?: 1
        // Counts formation lines without the keeper, so "4-3-3" gives 3 and rows 1 to 4 map to
        // depth 0, 1/3, 2/3 and 1.
        val totalRows = formation.count { it == '-' } + 1
        val fx = (row - 1).coerceAtLeast(0).toFloat() / totalRows.coerceAtLeast(1).toFloat()
        // Column spacing uses this row's player count, defaulting to 4 for rows beyond the
        // formation. Grid 2:1 in 4-3-3 has rowCount 4, so fy = 0.5 / 4 = 0.125.
        val rowCount = formationToRows(formation).getOrNull(row - 1) ?: 4
        val fy = ((col - 0.5f) / rowCount).coerceIn(0.08f, 0.92f)
        return Pair(fx, fy)
    }
    // No grid: place players row by row in lineup order
    val idx = lineup.indexOf(p)
    // Without a grid, the lineup index is treated as a running count through the rows. In 4-3-3,
    // index 5 is the first player of row 2: fx = 2/3 and fy = 0.5 / 3 ≈ 0.167.
    val rows = formationToRows(formation)
    // indexOf finds the first equal element. A player missing from the list gets -1, which falls
    // into the first row and clamps fy to 0.08.
    var start = 0
    for ((r, n) in rows.withIndex()) {
        if (idx < start + n) {
            val fy = ((idx - start + 0.5f) / n).coerceIn(0.08f, 0.92f)
            // Dividing by rows.size - 1 lets the last row reach 1.0, the same depth scale the grid
            // branch produces.
            val fx = r.toFloat() / (rows.size - 1).coerceAtLeast(1)
            return Pair(fx, fy)
        }
        start += n
    }
    // Indices past the formation's total, such as a twelfth starter in 4-3-3, are placed at the
    // centre.
    return Pair(0.5f, 0.5f)
}
