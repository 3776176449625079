/*
 * Builds the pre-match cards of a match detail screen as Compose functions: bench, coaches, recent
 * form, head-to-head, injuries, lineups, odds and predictions. Each public card takes match data
 * that is already loaded and wraps its body in CardShell, which gives every card the same rounded
 * surface and small caption. Most cards return without drawing anything when their data is empty;
 * the injuries card instead shows a placeholder. Private composables draw the repeated pieces,
 * such as bench cells, coach rows, form chips, odds blocks and stat boxes. CoachesCard also keeps
 * which coach's profile sheet is open: a tap on a row sets it and dismissing the sheet clears it.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.min

/*
 * Bench card of the pre-match screen: a header with both teams, then the
 * substitutes of both sides paired row by row.
 */
@Composable
fun BenchCard(
    lineups: List<TeamLineup>,
    jerseyByPlayerId: Map<Int, String> = emptyMap(),
    onPlayerClick: ((LineupPlayer, TeamLineup) -> Unit)? = null
) {
    // The first entry is taken as home and the second as away. With fewer than two lineups, or
    // with no substitutes on either side, nothing is drawn, so an empty bench card never appears.
    if (lineups.size < 2) return
    val home = lineups[0]
    val away = lineups[1]
    if (home.subs.isEmpty() && away.subs.isEmpty()) return

    CardShell("BENCH") {
        // Each team gets half the width through weight(1f). The away half is end-aligned and puts
        // its logo after the name, so the two logos sit at the outer edges. A blank logo drops
        // both the logo and its spacer.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                if (home.teamLogo.isNotBlank()) {
                    TeamLogo(home.teamLogo, size = 14.dp)
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    home.teamName.trim(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    away.teamName.trim(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 10.sp,
                    maxLines = 1
                )
                if (away.teamLogo.isNotBlank()) {
                    Spacer(Modifier.width(6.dp))
                    TeamLogo(away.teamLogo, size = 14.dp)
                }
            }
        }
        Spacer(Modifier.height(8.dp))

        // Sort key from the player's entry: first number * 100 plus the number after "+";
        // players without a parsable entry go last.
        fun subInKey(p: LineupPlayer): Int {
            // Worked keys: "67" gives 6700 and "45+2" gives 4502, which sorts before "46" (4600).
            // Only the outer ends are trimmed, so " 45 + 2" splits into "45 ", which toIntOrNull
            // rejects, and that player goes last. A missing or non-numeric second part counts as
            // 0.
            val raw = jerseyByPlayerId[p.id] ?: return Int.MAX_VALUE
            val parts = raw.trim().split("+")
            val a = parts.getOrNull(0)?.toIntOrNull() ?: return Int.MAX_VALUE
            val b = parts.getOrNull(1)?.toIntOrNull() ?: 0
            return a * 100 + b
        }

        // Each side is sorted on its own, and rows pair players by rank. sortedBy is stable, so
        // players with equal keys, including every Int.MAX_VALUE one, keep their order from subs.
        val leftSubs = home.subs.sortedBy { subInKey(it) }
        val rightSubs = away.subs.sortedBy { subInKey(it) }
        // The row count follows the longer bench. On the shorter side getOrNull yields null, and
        // BenchPlayerCell then draws a weighted empty spacer that keeps the other column at half
        // width. For example, 7 home and 5 away subs give 7 rows, and the last two have an empty
        // right cell.
        val pairCount = maxOf(leftSubs.size, rightSubs.size)
        repeat(pairCount) { index ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
            ) {
                // The click lambda always exists, so cells stay tappable even when onPlayerClick
                // is null; the tap then does nothing. The label is the same jersey map entry the
                // sort key came from, shown unparsed.
                BenchPlayerCell(
                    player = leftSubs.getOrNull(index),
                    onPlayerClick = { p -> onPlayerClick?.invoke(p, home) },
                    modifier = Modifier.weight(1f),
                    label = leftSubs.getOrNull(index)?.let { jerseyByPlayerId[it.id] }
                )
                Spacer(Modifier.width(10.dp))
                BenchPlayerCell(
                    player = rightSubs.getOrNull(index),
                    onPlayerClick = { p -> onPlayerClick?.invoke(p, away) },
                    modifier = Modifier.weight(1f),
                    mirrored = true,
                    label = rightSubs.getOrNull(index)?.let { jerseyByPlayerId[it.id] }
                )
            }
        }
    }
}

/**
 * Draws one bench player as a tappable row with the name followed by an optional label. A null
 * player yields only a Spacer that carries the caller's modifier, so the weight(1f) slot stays
 * reserved and the row keeps its two-column shape.
 */
@Composable
private fun BenchPlayerCell(
    player: LineupPlayer?,
    onPlayerClick: (LineupPlayer) -> Unit,
    modifier: Modifier = Modifier,
    mirrored: Boolean = false,
    label: String? = null
) {
    if (player == null) {
        Spacer(modifier)
        return
    }
    // The away side is laid out right-to-left so both columns mirror each other.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (mirrored) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        // Under Rtl the Row starts from the right edge. On the away side the name therefore sits
        // at the outer right and the label to its inner left, and padding(start) also flips to the
        // label's right side. indication = null removes the press ripple, and the interaction
        // source is remembered across recompositions.
        Row(
            modifier = modifier
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onPlayerClick(player)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name takes the remaining width and wraps to at most four lines before it is
            // ellipsized. A long name makes the row taller instead of squeezing the label out.
            Text(
                text = player.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 16.sp
            )
            // A null or blank label is dropped entirely, so a player without a map entry shows
            // only the name.
            if (!label.isNullOrBlank()) {
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/** Rounded surface card with a small caption above its content. */
@Composable
private fun CardShell(title: String, content: @Composable () -> Unit) {
    // Modifier order matters here. The first padding is the margin outside the card, clip before
    // background rounds the filled surface, and the last padding insets the caption and content
    // inside it.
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
        // Content is emitted straight into this Column, so each caller's children stack vertically
        // below the caption.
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
    // A photo is drawn only when its string is non-blank. Its spacer goes with it, so without a
    // photo the text stays flush with the start edge.
    if (c.photo.isNotBlank()) {
        TeamLogo(c.photo, size = 40.dp)
        Spacer(Modifier.width(10.dp))
    }
    Column(Modifier.weight(1f)) {
        Text(
            c.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp, fontWeight = FontWeight.Bold,
        )
        // The subtitle joins the age (only when above 0) and the nationality, with " · " only when
        // both exist. For example, age 52 and "Spain" give "Age 52 · Spain", while age 0 with a
        // blank nationality gives an empty line. The role text on the right is trimmed and cut to
        // 14 characters.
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

/**
 * Shows up to two coach rows and, after a tap, a profile sheet. The card is skipped only when both
 * coaches are null.
 */
@Composable
fun CoachesCard(meta: MatchMeta, coaches: CoachPair) {
    val a = coaches.teamA
    val b = coaches.teamB
    if (a == null && b == null) return
    // (coach, isTeamA) currently opened in the profile sheet, null = closed
    var selected by remember { mutableStateOf<Pair<CoachBasic, Boolean>?>(null) }
    CardShell("COACHES") {
        a?.let {
            // The role label prefers the match's team name and falls back to the coach's own
            // teamName when that is blank. dim = true gives team A the first of CoachRow's two
            // role colours, and team B gets the other.
            CoachRow(it, dim = true, role = meta.teamAName.ifBlank { it.teamName }) {
                selected = it to true
            }
        }
        // The gap appears only between two rows, never above or below a single coach.
        if (a != null && b != null) Spacer(Modifier.height(10.dp))
        b?.let {
            CoachRow(it, dim = false, role = meta.teamBName.ifBlank { it.teamName }) {
                selected = it to false
            }
        }
    }
    // The sheet is composed after CardShell, not inside it. It receives the match team name
    // without the coach-teamName fallback. Its dismiss callback resets selected to null, which
    // removes the sheet on the next recomposition. Because selected uses remember and is not
    // saved, an open sheet does not survive recreation of the composition.
    selected?.let { (c, isA) ->
        CoachProfileSheet(c, isA, if (isA) meta.teamAName else meta.teamBName) { selected = null }
    }
}

/**
 * Short label (trimmed, at most 12 characters) with a percentage value underneath.
 */
@Composable
private fun ColumnLabel(text: String, color: Color, fontSize: Float, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text.trim().take(12),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
        Text(
            text = "${fontSize.toInt()}%",
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Team name with its W·D·L record, followed by chips for the last five results.
 */
@Composable
private fun FormRow(
    teamName: String,
    form: TeamForm,
    color: Color,
) {
    // The team name is trimmed, cut to 20 characters and takes the free width, which pushes the
    // record to the end. For example, 3 wins, 1 draw and 1 loss read "3W·1D·1L".
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = teamName.trim().take(20),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = "${form.wins}W·${form.draws}D·${form.losses}L",
                color = color,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(4.dp))
        Row {
            // Only the first five entries of form.last are drawn, in list order. Each chip is
            // coloured by its exact result string, so any value other than "W", "L" or "D"
            // (lowercase included) gets the faint default background, while its text still shows
            // as given.
            form.last.take(5).forEach { fixture ->
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            when (fixture.result) {
                                "W" -> Color(0xFF4CAF50)
                                "L" -> Color(0xFFEF5350)
                                "D" -> MaterialTheme.colorScheme.onSurfaceVariant
                                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = fixture.result,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Draws the head-to-head points as two proportional bars, the two point totals, and a record line.
 * The card is hidden only when there are no past meetings and no tallied results.
 */
@Composable
fun H2HCard(meta: MatchMeta, h2h: H2H) {
    // Nothing to show when there are neither past meetings nor any tallied results.
    val noData = h2h.last.isEmpty() &&
        (h2h.teamAWins + h2h.teamBWins + h2h.draws) == 0
    if (noData) return

    CardShell("HEAD-TO-HEAD") {
        // maxPts is the sum of both teams' points, floored at 1 so the divisions below never
        // divide by zero. With 0 and 0 points, both bars get width 0.
        val maxPts = (h2h.teamAPts + h2h.teamBPts).coerceAtLeast(1)
        val homeWidth = (h2h.teamAPts / maxPts.toFloat())
        val awayWidth = (h2h.teamBPts / maxPts.toFloat())
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Text("HOME PTS", color = Color(0xFF22C55E), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            // Bar width is the share times 100 dp, capped at 80 dp. For example, 6 and 3 points
            // give 66 dp and 33 dp, while 9 and 0 give 100 dp, cut to 80 dp, and 0 dp.
            Box(
                modifier = Modifier
                    .width((100 * homeWidth).toInt().dp.coerceAtMost(80.dp))
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFF22C55E)),
            )
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .width((100 * awayWidth).toInt().dp.coerceAtMost(80.dp))
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFEF4444)),
            )
            Spacer(Modifier.width(4.dp))
            Text("AWAY PTS", color = Color(0xFFEF4444), fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
        // The two totals and the separator stack vertically in one centred column.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
            Text("${h2h.teamAPts}", color = Color(0xFF22C55E), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(" : ", color = Color(0xFF64748B), fontSize = 14.sp)
            Text("${h2h.teamBPts}", color = Color(0xFFEF4444), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // The record reads team A wins, then draws, then team B wins; for example, "4-2-1".
        Text(
            "${h2h.teamAWins}-${h2h.draws}-${h2h.teamBWins}",
            color = Color(0xFF94A3B8),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Body of the injuries card. It shows a placeholder when the list is empty; otherwise it groups
 * injuries by teamId and draws one block per team, with thin dividers between blocks.
 */
@Composable
private fun InjuriesCardContent(list: List<InjuryItem>, meta: MatchMeta) {
    // The early return after the placeholder keeps the grouping below from running on an empty
    // list.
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
        return
    }
    // Team A first, then team B, then any other team ids in their original order.
    val byTeam = list.groupBy { it.teamId }
    val orderedTeamIds = kotlin.collections.buildList {
        // Team A's id is added only when some injury carries it, so a team without injuries gets
        // no block.
        byTeam.keys.firstOrNull { it == meta.teamAExtId }?.let { add(it) }
        byTeam.keys.firstOrNull { it == meta.teamBExtId }?.let { add(it) }
        addAll(byTeam.keys.filter { it != meta.teamAExtId && it != meta.teamBExtId })
    }
    orderedTeamIds.forEachIndexed { ti, teamId ->
        val teamInjuries = byTeam[teamId].orEmpty()
        if (teamInjuries.isEmpty()) return@forEachIndexed
        // The name comes from the first injury's teamName, then from the matching meta name, then
        // from a generic label. For example, teamId 77 matching neither meta id gives "Team #77".
        val name = teamInjuries.first().teamName.ifBlank {
            when (teamId) {
                meta.teamAExtId -> meta.teamAName
                meta.teamBExtId -> meta.teamBName
                else -> "Team #$teamId"
            }
        }
        // Only team A gets the first colour for its dot and count. Team B and every other team
        // share the second colour.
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
                    // The trailing text falls back from reason to type to the status word. A blank
                    // reason with type "Suspended" shows "Suspended", and a blank reason and type
                    // shows "OUT".
                    Text(
                        inj.reason.ifBlank { inj.type.ifBlank { statusText } },
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                        fontSize = 10.sp
                    )
                }
            }
        }
        // A divider is drawn only between blocks, decided by index in orderedTeamIds, so none
        // follows the last team.
        if (ti < orderedTeamIds.size - 1) {
            HorizontalDivider(
                thickness = 0.4.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
            )
        }
    }
}

// INJURIES card: the lowered PreMatchCardsKt.2.kt form rewritten as an ordinary composable.
@Composable
fun InjuriesCard(meta: MatchMeta, list: List<InjuryItem>) {
    // Unlike the other cards, this one is never hidden: an empty list still draws the card with
    // its placeholder text.
    CardShell("INJURIES & SUSPENSIONS") { InjuriesCardContent(list, meta) }
}

/**
 * Draws every lineup in list order. Each has a header with the name, an optional formation chip
 * and an optional coach, followed by the starters or a not-announced line. The card is skipped
 * only when the list is empty.
 */
@Composable
fun LineupsCard(list: List<TeamLineup>) {
    if (list.isEmpty()) return
    CardShell("LINEUPS") {
        for (tl in list) {
            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tl.teamName.trim(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    if (tl.formation.isNotBlank()) {
                        Spacer(Modifier.width(8.dp))
                        Box(
                            Modifier.clip(RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                                .padding(horizontal = 6.dp)
                        ) {
                            Text(
                                tl.formation,
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    if (tl.coach.isNotBlank()) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "Coach: " + tl.coach,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = 10.sp
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                // Only starters are listed here; substitutes are not shown. An empty starting list
                // shows the placeholder instead.
                when (tl.starting.isNotEmpty()) {
                    true -> {
                        for (p in tl.starting) {
                            Row(
                                modifier = Modifier.padding(vertical = 1.5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The number shows its first two characters, so 7 reads "7" and
                                // 123 reads "12". A null number shows a dash. The fixed 28 dp
                                // column keeps all names aligned.
                                Text(
                                    p.number?.toString()?.take(2) ?: "—",
                                    Modifier.width(28.dp),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                    fontSize = 11.sp
                                )
                                Text(
                                    p.name.trim(),
                                    Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 12.sp
                                )
                                // Goal and assist icons repeat once per count, capped at three and
                                // two. For example, 5 goals show three balls and 4 assists show
                                // two icons.
                                if (p.goals > 0) {
                                    Text("⚽".repeat(min(3, p.goals)), Modifier.padding(end = 4.dp), fontSize = 11.sp)
                                }
                                if (p.assists > 0) {
                                    Text("🅰".repeat(min(2, p.assists)), Modifier.padding(end = 4.dp), fontSize = 10.sp)
                                }
                                // The rating is cut to four characters before both parsing and
                                // display, so "7.456" shows and is scored as "7.45". Text that
                                // does not parse counts as 0.0 and falls into the lowest band.
                                val rating = p.rating.takeIf { it.isNotBlank() }
                                if (rating != null) {
                                    val value = rating.take(4).toDoubleOrNull() ?: 0.0
                                    // Rating chip colour by score band
                                    val chipColor = when {
                                        // The bands include their lower bound: 8.0 is in the top
                                        // band, 7.99 in the second, 6.0 in the third and 5.9 in
                                        // the last.
                                        value >= 8.0 -> Color(0xFF00C49A)
                                        value >= 7.0 -> Color(0xFF42A5F5)
                                        value >= 6.0 -> Color(0xFFFFB400)
                                        else -> Color(0xFFEF5350)
                                    }
                                    Box(
                                        Modifier.clip(RoundedCornerShape(4.dp))
                                            .background(chipColor)
                                            .padding(horizontal = 5.dp)
                                    ) {
                                        Text(
                                            rating.take(4),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                    Spacer(Modifier.width(4.dp))
                                }
                                Text(
                                    p.pos,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                    false -> {
                        Text(
                            "Not announced yet",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                            fontSize = 11.sp
                        )
                    }
                }
            }
            // A divider follows every lineup except one that compares equal to the list's last
            // element.
            if (tl != list.last()) {
                HorizontalDivider(
                    thickness = 0.4.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}

/**
 * Null and blank odds both read as a dash, so every block renders the same two lines. The label is
 * cut to 14 characters.
 */
@Composable
private fun OddBlock(label: String, value: String?, color: Color, modifier: Modifier = Modifier) {
    val v = if (value != null) {
        if (value.isNotBlank()) value else "—"
    } else {
        "—"
    }
    // The caller's modifier comes first, so the weight it carries sizes the block before clip and
    // background draw the rounded tint.
    Column(
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            label.take(14),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            fontSize = 10.sp,
            maxLines = 1
        )
        Spacer(Modifier.height(2.dp))
        Text(v, color = color, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/* ─────────────────────── Recent form card ─────────────────────── */

@Composable
fun RecentFormCard(meta: MatchMeta, pair: TeamFormPair) {
    val teamA = pair.teamA
    val teamB = pair.teamB
    if (teamA == null && teamB == null) return
    CardShell(title = "RECENT FORM (LAST 5)") {
        if (teamA != null) {
            FormRow(meta.teamAName, teamA, Color(0xFF42A5F5))
        }
        if (teamA != null && teamB != null) {
            Spacer(Modifier.height(8.dp))
        }
        if (teamB != null) {
            FormRow(meta.teamBName, teamB, Color(0xFFEF5350))
        }
    }
}

/* ─────────────────────── Helpers ─────────────────────── */

/** Maps a provider position code or label to a readable position word. */
private fun positionWord(pos: String): String {
    val code = pos.trim().uppercase(Locale.ROOT)
    return when {
        code == "G" || code == "GK" || code == "GOALKEEPER" -> "Goalkeeper"
        code == "D" -> "Defender"
        code == "M" -> "Midfielder"
        code == "F" -> "Attacker"
        code in setOf("CB", "RB", "LB", "RWB", "LWB", "DEF", "CENTRE-BACK",
            "CENTER-BACK", "CENTREBACK", "DEFENDER", "RIGHT-BACK", "LEFT-BACK") -> "Defender"
        code in setOf("DM", "CDM", "CM", "AM", "CAM", "RM", "LM", "MID",
            "DEFENSIVE MIDFIELDER", "CENTRAL MIDFIELDER", "ATTACKING MIDFIELDER", "MIDFIELDER") -> "Midfielder"
        code in setOf("ST", "CF", "RW", "LW", "ATT", "STRIKER", "CENTRE-FORWARD",
            "CENTER-FORWARD", "FORWARD", "ATTACKER", "WINGER", "RIGHT WINGER", "LEFT WINGER") -> "Attacker"
        else -> pos.trim()
    }
}

/** Shortens a full name to its first initial and last word. */
private fun shortName(full: String): String {
    val parts = full.trim().split(" ").filter { it.isNotBlank() }
    if (parts.size <= 1) return full.trim()
    return parts.first().take(1) + ". " + parts.last()
}

/**
 * ODDS card — hidden when unavailable. Bookmaker shown in header.
 */
@Composable
fun OddsCard(meta: MatchMeta, odds: PreMatchOdds) {
    // When odds are unavailable nothing is drawn, not even the caption.
    if (!odds.available) return
    // Kotlin's uppercase() does not depend on the locale. The blank check runs after upper-casing,
    // so an empty name becomes "BOOKMAKER".
    val bookmaker = odds.bookmakerName.uppercase()
        .ifBlank { "BOOKMAKER" }
    CardShell("ODDS · $bookmaker") {
        odds.matchWinner?.let { mw ->
            Text(
                "Match winner",
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                fontWeight = FontWeight.Medium
            )
            // The match-winner row appears whenever the object exists, even if all three prices
            // are null, in which case it shows three dashes.
            Spacer(Modifier.height(6.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // Team labels are trimmed and cut to 12 characters, falling back to "Home" and
                // "Away" when the name is blank.
                OddBlock(
                    meta.teamAName.trim().take(12).ifBlank { "Home" },
                    mw.home,
                    Color(0xFF42A5F5),
                    Modifier.weight(1f)
                )
                Spacer(Modifier.width(6.dp))
                OddBlock(
                    "Draw",
                    mw.draw,
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    Modifier.weight(1f)
                )
                Spacer(Modifier.width(6.dp))
                OddBlock(
                    meta.teamBName.trim().take(12).ifBlank { "Away" },
                    mw.away,
                    Color(0xFFEF5350),
                    Modifier.weight(1f)
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // Goals over/under 2.5
        odds.overUnder?.let { ou ->
            if (!ou.over25.isNullOrBlank() || !ou.under25.isNullOrBlank()) {
                // This section and the next each need at least one non-blank price. The missing
                // side of the pair still shows a dash.
                Text(
                    "Goals over/under 2.5",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    OddBlock("Over 2.5", ou.over25, MaterialTheme.colorScheme.primary, Modifier.weight(1f))
                    Spacer(Modifier.width(6.dp))
                    OddBlock(
                        "Under 2.5", ou.under25,
                        MaterialTheme.colorScheme.onSurfaceVariant,
                        Modifier.weight(1f)
                    )
                }
                // Only the first two sections end with a spacer; the BTTS section is last, so
                // nothing trails it.
                Spacer(Modifier.height(10.dp))
            }
        }
        // BTTS
        odds.btts?.let { b ->
            if (!b.yes.isNullOrBlank() || !b.no.isNullOrBlank()) {
                Text(
                    "Both teams to score",
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    OddBlock("Yes", b.yes, Color(0xFF4CAF50), Modifier.weight(1f))
                    Spacer(Modifier.width(6.dp))
                    OddBlock("No", b.no, Color(0xFFEF5350), Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun PredictionsCard(meta: MatchMeta, predictions: Predictions) {
    // Each percent string loses any trailing '%' characters and is parsed as a float. A null or
    // unparsable value counts as 0; for example, "45%" gives 45f and "n/a" gives 0f.
    val home = predictions.percentHome?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val draw = predictions.percentDraw?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val away = predictions.percentAway?.trimEnd('%')?.toFloatOrNull() ?: 0f
    val total = home + draw + away
    // The card is dropped only when the three percentages sum to 0 and there is no advice. With
    // advice alone, the bar and labels are skipped while the pill and grid still show.
    if (total == 0f && predictions.advice.isNullOrBlank()) return

    CardShell("PREDICTIONS") {
        if (total > 0f) {
            // Segmented horizontal bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(999.dp))
            ) {
                // Segments are sized by weight in proportion to the raw percentages, so 45, 25 and
                // 30 split the row 45:25:30. Weights are raised to at least 0.1 because Compose
                // rejects a weight of 0, which leaves a thin sliver for a 0% home or away side. A
                // 0% draw is left out instead.
                Box(
                    modifier = Modifier
                        .weight(home.coerceAtLeast(0.1f))
                        .height(8.dp)
                        .background(Color(0xFFFF7588))
                )
                if (draw > 0f) {
                    Box(
                        modifier = Modifier
                            .weight(draw.coerceAtLeast(0.1f))
                            .height(8.dp)
                            .background(Color.White.copy(alpha = 0.4f))
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(away.coerceAtLeast(0.1f))
                        .height(8.dp)
                        .background(Color(0xFF5AB0FF))
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // toInt truncates, so 45.9 shows as "45%". The draw label and its spacer appear
                // only together with the draw segment, keeping the labels spread evenly.
                Text(
                    "HOME ${home.toInt()}%",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.8.sp,
                    color = Color(0xFFFF7588)
                )
                Spacer(Modifier.weight(1f))
                if (draw > 0f) {
                    Text(
                        "DRAW ${draw.toInt()}%",
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.8.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                    )
                    Spacer(Modifier.weight(1f))
                }
                Text(
                    "AWAY ${away.toInt()}%",
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.8.sp,
                    color = Color(0xFF5AB0FF)
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // Advice pill
        predictions.advice?.takeIf { it.isNotBlank() }?.let { advice ->
            val adviceColor = Color(0xFFFFB020)
            // Only a non-blank advice string gets the pill. Its background is the same accent
            // colour at 10% alpha.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(adviceColor.copy(alpha = 0.10f))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    advice,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = adviceColor
                )
            }
            Spacer(Modifier.height(10.dp))
        }
        // 2x2 grid: Home Form · Away Form · Goals · Insights
        fun format(pct: String?) = pct?.takeIf { it.isNotBlank() }?.let {
            // Adds a percent sign when it is missing: "60" becomes "60%" and "60%" stays
            // unchanged. Null or blank input gives null, which shows as a dash below.
            if (it.endsWith("%")) it else "$it%"
        }
        val homeFormTxt = format(predictions.formHome)
        val awayFormTxt = format(predictions.formAway)
        val goalsTxt = format(predictions.goals)
        // The INSIGHTS box shows the under215 field after the same percent formatting.
        val insightsTxt = format(predictions.under215)
        // Render 2x2 in two rows
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each row splits evenly through weight(1f) with 6 dp gaps, so the four boxes form an
            // even two-by-two grid.
            StatBox(
                "HOME FORM",
                homeFormTxt ?: "—",
                MaterialTheme.colorScheme.tertiary,
                Modifier.weight(1f)
            )
            StatBox(
                "AWAY FORM",
                awayFormTxt ?: "—",
                Color(0xFF5AB0FF),
                Modifier.weight(1f)
            )
        }
        Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            StatBox(
                "GOALS",
                goalsTxt ?: "—",
                Color(0xFFD36BFF),
                Modifier.weight(1f)
            )
            StatBox(
                "INSIGHTS",
                insightsTxt ?: "—",
                Color(0xFFFFB020),
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * Shows a small caption over a single-line accent value. The caller's modifier comes first, so its
 * weight sizes the box before clip, background and padding apply.
 */
@Composable
private fun StatBox(
    label: String,
    value: String,
    accent: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f))
            .padding(horizontal = 10.dp, vertical = 9.dp)
    ) {
        Text(
            label,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            value,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = accent,
            maxLines = 1
        )
    }
}
