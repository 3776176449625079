/*
 * Builds the league tab bodies: a fixtures list filtered by round and grouped by date, a knockout
 * bracket, and a season history list. Fixtures and seasons follow the same guard order. A spinner
 * shows only while loading with no payload, an error text shows only when the load failed with no
 * payload, and otherwise the content shows, so cached data stays visible during a refresh. For the
 * bracket, knockout fixtures are picked by koRank, grouped per round, ordered by rank and merged
 * per tie by collapseLegs. With no knockout fixtures, rounds come from synthesizeBracket instead.
 * KnockoutBracket then computes card centres once per round list and shares them with
 * drawBracketLines and the card placement.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─── Lazy-item spacers for the tab content. ──────────────────────────────────

@Composable internal fun LazyItemScope.tabsContentTopSpacer()    { Spacer(Modifier.height(16.dp)) }

/**
 * Matches the top spacer, so the tab content has 16 dp above and below.
 */
@Composable internal fun LazyItemScope.tabsContentBottomSpacer() { Spacer(Modifier.height(16.dp)) }


// ── shared loading / empty ─────────────────────────────────────────

@Composable
private fun Loading() {
    // Fills the whole tab so the spinner is centred in it rather than at the top.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

@Composable
private fun Empty(msg: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(msg, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 13.sp)
    }
}

/** Accent colour for live scores and the current-season badge. */
private val LIVE = Color(0xFF43A047)

@Composable
private fun TeamLogo(url: String, size: Dp = 22.dp) {
    // Forwards to the shared component with an empty Modifier; the 22 dp default suits fixture
    // rows, and bracket and season rows pass their own size.
    com.nornevex.app.ui.component.TeamLogo(url, Modifier, size)
}

// ── Fixtures ───────────────────────────────────────────────────────

@Composable
fun FixturesContent(payload: FixturesPayload?, loading: Boolean, failed: Boolean = false,
                    onFixtureClick: (Fixture) -> Unit = {}) {
    // A non-null payload wins over both flags, so loading=true with cached fixtures still renders
    // the list.
    when {
        loading && payload == null -> Loading()
        failed && payload == null  -> Empty("Couldn't load \u2014 pull down to refresh")
        else -> {
            // A null payload that is neither loading nor failed falls through to the empty message
            // below.
            val fixtures = payload?.fixtures ?: emptyList()
            if (fixtures.isEmpty()) {
                Empty("No fixtures available")
                return
            }
            val rounds = remember(fixtures) {
                // "All" is always the first chip; distinct keeps the rounds in the order they
                // first appear in the fixtures.
                listOf("All") + fixtures.map { it.round }.distinct()
            }
            // Not keyed to fixtures, so the chosen round survives payload refreshes and
            // recompositions.
            val roundFilterState = remember { mutableStateOf("All") }
            val roundFilter by roundFilterState
            val shown = if (roundFilter == "All") fixtures else fixtures.filter { it.round == roundFilter }
            val dateFmt = remember { SimpleDateFormat("EEE, dd MMM", Locale.getDefault()) }
            val timeFmt = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }

            Column(Modifier.fillMaxSize()) {
                androidx.compose.foundation.lazy.LazyRow(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                ) {
                    // Receives the same state object that roundFilter reads, so the chips and the
                    // list share one selection.
                    val chip = RoundChipItem(rounds, roundFilterState)
                    items(rounds.size) { i -> chip.invoke(this, i) }
                }
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                )

                val byDate = remember(shown) {
                    // groupBy keeps keys in first-seen order, so headers follow fixture order. ts
                    // counts seconds (×1000 for Date), and every fixture with ts ≤ 0 lands under
                    // "TBD".
                    shown.groupBy { f -> if (f.ts > 0) dateFmt.format(Date(f.ts * 1000)) else "TBD" }
                }
                val listState = androidx.compose.foundation.lazy.rememberLazyListState()
                // The date of the first unfinished fixture (or of the last
                // fixture once everything is finished) marks where the list opens.
                val activeDate = remember(shown) {
                    (shown.firstOrNull { !it.finished } ?: shown.lastOrNull())
                        ?.let { if (it.ts > 0) dateFmt.format(Date(it.ts * 1000)) else "TBD" }
                }
                // Flat LazyColumn index of the active date's header: each earlier group takes one
                // header plus its rows. Example: groups of 3, 2 and 4 rows with the third active
                // gives (3+1)+(2+1) = 7.
                val activeIdx = remember(byDate, activeDate) {
                    var idx = 0
                    if (activeDate != null) for ((k, v) in byDate) {
                        if (k == activeDate) break
                        idx += v.size + 1 // header + its rows
                    }
                    idx
                }
                // Scroll to that date's header while all rounds are shown.
                LaunchedEffect(activeIdx, roundFilter) {
                    // Index 0 is already the top, and while a single round is filtered the list is
                    // left where it is; changing the filter back to "All" re-runs this.
                    if (roundFilter == "All" && activeIdx > 0) {
                        listState.scrollToItem(activeIdx)
                    }
                }

                androidx.compose.foundation.lazy.LazyColumn(
                    Modifier.fillMaxSize(), state = listState,
                ) {
                    // Each date header is an unkeyed item; the rows below it are keyed by fixture
                    // id, and LazyColumn throws on duplicate keys, so ids must be unique across
                    // all shown fixtures.
                    byDate.forEach { (date, list) ->
                        item {
                            Text(date,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                fontSize = 12.sp, fontWeight = FontWeight.Bold,
                                modifier = Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                                    .padding(horizontal = 12.dp, vertical = 6.dp))
                        }
                        // Built per date group, so each row index i refers into this group's list.
                        val row = FixtureRowItem(list, timeFmt, onFixtureClick)
                        items(list.size, key = { list[it].id }) { i -> row.invoke(this, i) }
                    }
                    // Trailing 14 dp so the last row is not flush with the bottom edge.
                    item { Spacer(Modifier.height(14.dp)) }
                }
            }
        }
    }
}

@Composable
internal fun FixtureRow(f: Fixture, timeFmt: SimpleDateFormat, onClick: () -> Unit = {}) {
    // The two sides take equal weight around a fixed 64 dp centre, which keeps the score column
    // centred however long the team names are.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(fill = false) lets the name shrink to the space left after the logo,
            // truncating at one line instead of pushing the logo out.
            Text(f.home.name, maxLines = 1, textAlign = TextAlign.End,
                color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp,
                modifier = Modifier.weight(1f, fill = false))
            Spacer(Modifier.width(8.dp))
            TeamLogo(f.home.logo)
        }
        Box(Modifier.width(64.dp), contentAlignment = Alignment.Center) {
            // finished is tested before live, so a fixture flagged both shows the plain final
            // score. A null gh or ga prints as 0.
            when {
                f.finished -> Text("${f.gh ?: 0} - ${f.ga ?: 0}",
                    color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                f.live -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("${f.gh ?: 0} - ${f.ga ?: 0}", color = LIVE,
                        fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    // With elapsed = 67 this prints "67'"; with no elapsed value it prints "LIVE".
                    Text(f.elapsed?.let { "$it'" } ?: "LIVE", color = LIVE, fontSize = 9.sp)
                }
                else -> Text(
                    if (f.ts > 0) timeFmt.format(Date(f.ts * 1000)) else "TBD",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), fontSize = 12.sp,
                )
            }
        }
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            TeamLogo(f.away.logo)
            Spacer(Modifier.width(8.dp))
            Text(f.away.name, maxLines = 1,
                color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp,
                modifier = Modifier.weight(1f, fill = false))
        }
    }
    // The divider belongs to each row, so every fixture, the last in a group included, has a line
    // under it.
    HorizontalDivider(
        thickness = 0.3.dp,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
    )
}

@Composable
internal fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Selected chips get the primary background with white text; unselected chips use
    // surfaceContainerHigh with onSurface text.
    Box(
        Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.surfaceContainerHigh)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(text, color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
    }
}

// ── Knockout bracket ───────────────────────────────────────────────

// Bracket geometry in dp; the bracket pans and pinch-zooms inside its box.
private const val CARD_W = 176f   // bracket card width
private const val CARD_H = 96f    // bracket card height
private const val V_GAP  = 18f    // bracket card vertical gap
private const val H_GAP  = 44f    // horizontal gap between rounds (room for connector)
/**
 * Column x for round r is r × (CARD_W + H_GAP), e.g. round 2 starts at 440 dp, and card centres
 * are measured from below the TITLE_H band.
 */
private const val TITLE_H = 34f   // space above the cards for the round titles

/** True when the fixtures include at least one knockout round. */
fun hasKnockout(payload: FixturesPayload?): Boolean =
    payload?.fixtures?.any { isKnockout(it.round) } == true

/**
 * Every name koRank recognises counts, play-offs and the third-place match included.
 */
private fun isKnockout(round: String): Boolean = koRank(round) < 50

/** Pretty round name for the bracket heading. */
internal fun koDisplayName(round: String): String {
    // The tests mirror koRank in the same order, so every round with a rank below 50 gets one of
    // these names. The third-place test comes first so a "3rd place final" is not caught by a
    // later test; "final" only matches the trimmed name exactly, so "Semi-finals" reaches the semi
    // test.
    val t = round.lowercase()
    return when {
        t.contains("3rd place") || t.contains("3rd-place") || t.contains("third place") -> "3rd Place"
        t.trim() == "final" -> "Final"
        t.contains("semi") || t.contains("1/2") -> "Semi-finals"
        t.contains("quarter") || t.contains("1/4") -> "Quarter-finals"
        t.contains("round of 16") || t.contains("8th final") || t.contains("1/8") -> "Round of 16"
        t.contains("round of 32") || t.contains("16th final") || t.contains("1/16") -> "Round of 32"
        t.contains("round of 64") || t.contains("32nd final") -> "Round of 64"
        t.contains("play-off") || t.contains("play off") || t.contains("playoff") -> "Play-offs"
        else -> round
    }
}

/** Bracket column order: earliest knockout round first → Final last. */
private fun koRank(round: String): Int {
    // Ranks grow towards the Final. The third-place match ranks 6, between semis and Final, and
    // KnockoutContent drops it by that rank. Any unmatched name ranks 50.
    val t = round.lowercase().trim()
    return when {
        t.contains("3rd place") || t.contains("3rd-place") || t.contains("third place") -> 6
        t == "final" -> 7
        t.contains("semi") || t.contains("1/2") -> 5
        t.contains("quarter") || t.contains("1/4") -> 4
        t.contains("round of 16") || t.contains("8th final") || t.contains("1/8") -> 3
        t.contains("round of 32") || t.contains("16th final") || t.contains("1/16") -> 2
        t.contains("round of 64") || t.contains("32nd final") -> 1
        t.contains("play-off") || t.contains("play off") || t.contains("playoff") -> 0
        else -> 50  // group stage / regular season → not a knockout
    }
}

@Composable
fun KnockoutContent(payload: FixturesPayload?, loading: Boolean, groupCount: Int,
                    failed: Boolean = false, onGroupStageClick: () -> Unit) {
    // Shows the error only when nothing can be drawn at all: with two or more groups, a bracket
    // can still be synthesized without a payload.
    if (failed && payload == null && groupCount < 2) {
        Empty("Couldn't load \u2014 pull down to refresh")
        return
    }

    val payloadFixtures = payload?.fixtures ?: emptyList()
    // the third-place match is left out of the bracket
    val koFromPayload = payloadFixtures.filter { isKnockout(it.round) && koRank(it.round) != 6 }
    // Round groups keep first-seen order, and sortedBy is stable, so two names with the same rank
    // stay in payload order. Each round's legs are sorted by ts before collapseLegs, so merged
    // ties appear in chronological order.
    val byRound = remember(koFromPayload, groupCount) {
        if (koFromPayload.isNotEmpty()) {
            val g = LinkedHashMap<String, MutableList<Fixture>>()
            for (f in koFromPayload) g.getOrPut(f.round) { mutableListOf() }.add(f)
            g.toList()
                .sortedBy { koRank(it.first) }
                .map { Pair(it.first, collapseLegs(it.second.sortedBy { f -> f.ts })) }
        } else if (groupCount >= 2) {
            // no knockout fixtures yet — derive empty rounds from the group count
            synthesizeBracket(groupCount).ifEmpty { null }
        } else {
            null
        }
    }
    // True only for the synthesized bracket, whose cards have no teams or dates yet.
    val notDrawnYet = koFromPayload.isEmpty() && byRound != null

    if (byRound == null) {
        // A spinner only while loading with no payload; otherwise the league-format message.
        if (loading && payload == null) Loading()
        else Empty("No knockout stage \u2014 this is a league format")
        return
    }

    // The selection resets to the first round whenever the round list changes.
    val selectedRoundState = remember(byRound) { mutableStateOf(0) }
    val selectedRound by selectedRoundState

    Column(Modifier.fillMaxSize()) {
        if (notDrawnYet) {
            Text("Bracket not drawn yet \u2014 teams & dates fill in once the group stage ends",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f), fontSize = 11.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp))
            HorizontalDivider(
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
            )
        }
        androidx.compose.foundation.lazy.LazyRow(
            Modifier.fillMaxWidth().padding(vertical = 6.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) {
            item {
                // Never drawn as selected; it only hands control back through onGroupStageClick.
                Chip("Group Stage", false) { onGroupStageClick() }
                Spacer(Modifier.width(6.dp))
            }
            // Receives the shared selectedRoundState, which KnockoutBracket reads as its focus
            // index.
            val chip = KnockoutRoundItem(byRound, selectedRoundState)
            items(byRound.size) { i -> chip.invoke(this, i) }
        }
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
        )
        // weight(1f) gives the bracket all the height left below the notice, chips and divider.
        Box(Modifier.weight(1f)) {
            KnockoutBracket(byRound, selectedRound)
        }
    }
}

/**
 * Draws the connectors of a bracket: from each pair of feeding cards in round feeders[r] to the
 * card they lead to in round r. [lineColor] is a packed Compose colour (Color.value), the form the
 * draw lambda carries it in.
 */
internal fun drawBracketLines(
    rounds: List<*>,
    feeders: IntArray,
    centers: ArrayList<FloatArray>,
    lineColor: Long,
    scope: DrawScope,
) = with(scope) {
    // Rebuilds the colour from its packed bits; Color.value is a ULong, so toLong on the caller's
    // side and toULong here restore it unchanged.
    val color = Color(lineColor.toULong())
    for (r in rounds.indices) {
        val p = feeders[r]
        // The first round and any round without a feeder round draw no connectors.
        if (p < 0) continue
        val parentYs = centers[p]
        val ys = centers[r]
        // Needs exactly two feeding cards per card, which also keeps parentYs[k * 2 + 1] in range.
        if (parentYs.size != ys.size * 2) continue
        // Example with r = 1 and p = 0: childLeft is 220 dp, parentRight is 176 dp and midX is 198
        // dp, in pixels after toPx.
        val childLeft = (r * (CARD_W + H_GAP)).dp.toPx()
        val parentRight = (p * (CARD_W + H_GAP) + CARD_W).dp.toPx()
        val midX = (parentRight + childLeft) / 2f
        // Centres are stored relative to the card area, so the title band is added back here.
        val top = TITLE_H.dp.toPx()
        for (k in ys.indices) {
            val y = ys[k].dp.toPx() + top
            val y1 = parentYs[k * 2].dp.toPx() + top
            val y2 = parentYs[k * 2 + 1].dp.toPx() + top
            // Two stubs from the feeding cards to midX, a vertical joiner between them, then one
            // stub to the child card. strokeWidth is in pixels, not dp.
            drawLine(color, Offset(parentRight, y1), Offset(midX, y1), strokeWidth = 2f)
            drawLine(color, Offset(parentRight, y2), Offset(midX, y2), strokeWidth = 2f)
            drawLine(color, Offset(midX, y1), Offset(midX, y2), strokeWidth = 2f)
            drawLine(color, Offset(midX, y), Offset(childLeft, y), strokeWidth = 2f)
        }
    }
}

@Composable
private fun KnockoutBracket(rounds: List<Pair<String, List<Fixture>>>, focusIndex: Int = 0) {
    val dateFmt = remember { SimpleDateFormat("dd MMM", Locale.getDefault()) }
    // Card centres (dp) per round, and for each round the earlier round
    // that feeds it (twice as many matches), or -1.
    val (centers, feeders) = remember(rounds) {
        // Column height is the first round's card count × 114 dp, with at least one slot so an
        // empty first round still has height.
        val counts = rounds.map { it.second.size }
        var colH = (counts.firstOrNull() ?: 0) * (CARD_H + V_GAP)
        if (colH < CARD_H + V_GAP) colH = CARD_H + V_GAP
        val feeder = IntArray(rounds.size) { -1 }
        for (r in rounds.indices) {
            // The feeder is the nearest earlier round with exactly twice the matches. Counts [8,
            // 4, 2, 1] give feeders [-1, 0, 1, 2]; counts [8, 2, 1] give [-1, -1, 1], so the
            // two-match round is spread evenly.
            for (p in r - 1 downTo 0) {
                if (counts[p] == counts[r] * 2) {
                    feeder[r] = p
                    break
                }
            }
        }
        val ys = ArrayList<FloatArray>()
        rounds.forEachIndexed { r, round ->
            val n = round.second.size
            val col = FloatArray(n)
            val p = feeder[r]
            // Example: 4 first-round cards with colH 456 sit at 57, 171, 285 and 399; the 2 cards
            // of the next round sit at (57+171)/2 = 114 and (285+399)/2 = 342.
            for (k in 0 until n) {
                // centre between the two feeding cards, else spread evenly
                col[k] = if (p >= 0 && ys[p].size == n * 2) {
                    (ys[p][k * 2] + ys[p][k * 2 + 1]) / 2f
                } else {
                    (k + 0.5f) * colH / n
                }
            }
            ys.add(col)
        }
        Pair(ys, feeder)
    }
    // Content size follows the first round's match count (1 when there are no rounds): 8 matches
    // give 8 × 114 + 34 = 946 dp of height. Width is one 220 dp column per round.
    val maxMatches = rounds.firstOrNull()?.second?.size ?: 1
    val contentH = maxMatches * (CARD_H + V_GAP) + TITLE_H
    val contentW = rounds.size * (CARD_W + H_GAP)
    val lineColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.18f)
    val density = LocalDensity.current

    BoxWithConstraints(Modifier.fillMaxSize().clipToBounds()) {
        val viewW = constraints.maxWidth.toFloat()
        val colPx = with(density) { (CARD_W + H_GAP).dp.toPx() }
        // Fits about 2.2 columns into the view width, clamped to 0.5–1.2. Example: a 1080 px view
        // at density 3 gives colPx 660 and a scale of 1080 / 1452 ≈ 0.74.
        val fitScale = remember(viewW, colPx) { (viewW / (colPx * 2.2f)).coerceIn(0.5f, 1.2f) }
        // Zoom and pan reset when the rounds change. The starting zoom is the fit scale of that
        // moment, and later width changes do not update it.
        var zoomScale by remember(rounds) { mutableStateOf(fitScale) }
        var panOffset by remember(rounds) { mutableStateOf(Offset.Zero) }
        // bring the selected round's column to the left edge
        LaunchedEffect(focusIndex) {
            // Also runs on first composition. It uses the current zoom because the layer scales
            // from the top-left, so -x × zoom puts the column's left edge at the view edge; the
            // vertical pan is kept.
            val x = with(density) { (focusIndex * (CARD_W + H_GAP)).dp.toPx() }
            panOffset = Offset(-x * zoomScale, panOffset.y)
        }

        // Gestures are read on the untransformed outer box, so pan arrives in screen pixels. Each
        // event's zoom factor is multiplied into zoomScale and its pan added to panOffset.
        Box(Modifier.fillMaxSize().pointerInput(rounds) {
            detectTransformGestures { _, pan, zoom, _ ->
                zoomScale *= zoom
                panOffset += pan
            }
        }) {
            Box(Modifier.size(contentW.dp, contentH.dp).graphicsLayer {
                scaleX = zoomScale
                scaleY = zoomScale
                translationX = panOffset.x
                translationY = panOffset.y
                // Scaling from the top-left keeps content x at screen x × zoom + pan, which the
                // focus pan above relies on.
                transformOrigin = TransformOrigin(0f, 0f)
            }) {
                // connectors from each pair of feeding cards to the card they lead to
                Canvas(Modifier.fillMaxSize()) {
                    // Drawn first so the cards placed after it cover the line ends.
                    drawBracketLines(rounds, feeders, centers, lineColor.value.toLong(), this)
                }
                rounds.forEachIndexed { r, (round, matches) ->
                    val x = r * (CARD_W + H_GAP)
                    Text(koDisplayName(round),
                        color = MaterialTheme.colorScheme.primary, fontSize = 11.sp,
                        fontWeight = FontWeight.Bold, maxLines = 1,
                        modifier = Modifier.offset(x.dp, 8.dp).width(CARD_W.dp))
                    matches.forEachIndexed { k, f ->
                        Box(Modifier.offset(x.dp, (centers[r][k] - CARD_H / 2 + TITLE_H).dp)
                            .size(CARD_W.dp, CARD_H.dp)) {
                            BracketCard(f, dateFmt)
                        }
                    }
                }
            }
        }
        // Outside the transformed layer, so the hint stays fixed at the bottom while the bracket
        // moves.
        Text("Pinch to zoom \u00b7 drag to move",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f), fontSize = 10.sp,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp))
    }
}

@Composable
private fun BracketCard(f: Fixture, dateFmt: SimpleDateFormat) {
    // A null score counts as 0 here. Level scores or an unfinished match leave both flags false,
    // so neither side is bolded or dimmed.
    val homeWon = f.finished && (f.gh ?: 0) > (f.ga ?: 0)
    val awayWon = f.finished && (f.ga ?: 0) > (f.gh ?: 0)
    Column(
        Modifier.fillMaxSize().padding(4.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(if (f.ts > 0) dateFmt.format(Date(f.ts * 1000)) else "Date TBD",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), fontSize = 9.sp)
        Spacer(Modifier.height(4.dp))
        BracketSide(f.home, f.gh, homeWon, awayWon)
        HorizontalDivider(
            Modifier.padding(vertical = 4.dp),
            thickness = 0.4.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
        )
        // won and lost swap places for the away side.
        BracketSide(f.away, f.ga, awayWon, homeWon)
    }
}

@Composable
private fun BracketSide(side: FixtureSide, goals: Int?, won: Boolean, lost: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TeamLogo(side.logo, 16.dp)
        Spacer(Modifier.width(6.dp))
        // A blank name shows as "TBD".
        Text(side.name.ifBlank { "TBD" },
            color = if (lost) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                    else MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp,
            fontWeight = if (won) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            modifier = Modifier.weight(1f))
        // No score text at all when goals is null, unlike FixtureRow, which prints 0.
        if (goals != null) {
            Text(goals.toString(),
                color = if (lost) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                        else MaterialTheme.colorScheme.primary,
                fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Merges the legs of each two-legged tie into one fixture. */
private fun collapseLegs(ms: List<Fixture>): List<Fixture> {
    // Both legs of a tie share the same unordered pair of teams.
    fun pairKey(leg: Fixture): String {
        // Team ids are used when non-zero, otherwise lowercased names. Sorting makes the key
        // ignore home and away, so legs with teams 10 v 7 and 7 v 10 both key to "id10|id7".
        if (leg.home.name.isNotBlank() && leg.away.name.isNotBlank()) {
            val a = if (leg.home.id != 0) "id${leg.home.id}" else leg.home.name.lowercase()
            val b = if (leg.away.id != 0) "id${leg.away.id}" else leg.away.name.lowercase()
            return listOf(a, b).sorted().joinToString("|")
        }
        // A leg with a blank team name gets a key of its own, so placeholder legs are never merged
        // together.
        return "solo:${leg.id}:${leg.ts}"
    }
    // groupBy keeps the first-seen order of ties; a lone leg is returned as it is.
    return ms.groupBy { pairKey(it) }.values.map { group ->
        if (group.size < 2) group.first() else mergeTie(group)
    }
}

/** One fixture for a tie: aggregate score oriented to the first leg's home
 *  team, the latest leg's date, and a combined status. */
private fun mergeTie(legs: List<Fixture>): Fixture {
    // The earliest leg decides orientation. Example: leg 1 has A home with gh 2, ga 1, and leg 2
    // has B home with gh 1, ga 1. Leg 2 does not match A, so it is swapped, giving gh 3 and ga 2
    // for A.
    val group = legs.sortedBy { it.ts }
    val first = group.first()
    val last = group.last()
    var hg = 0; var ag = 0; var any = false
    for (fx in group) {
        val g1 = fx.gh; val g2 = fx.ga
        // Legs without both scores add nothing, and if no leg has both, the tie keeps null scores.
        if (g1 != null && g2 != null) {
            // orient score to the FIRST leg's home team
            val sameOrder = if (first.home.id != 0)
                fx.home.id == first.home.id
            else fx.home.name.equals(first.home.name, ignoreCase = true)
            if (sameOrder) { hg += g1; ag += g2 } else { hg += g2; ag += g1 }
            any = true
        }
    }
    // Any live leg makes the tie live; only when every leg is finished is it FT; otherwise it
    // takes the latest leg's status.
    val status = when {
        group.any { it.live }     -> "LIVE"
        group.all { it.finished } -> "FT"
        else                      -> last.status
    }
    // Identity, round and teams come from the first leg; only the date, status and aggregate score
    // are replaced.
    return first.copy(
        ts = last.ts,
        status = status,
        gh = if (any) hg else null,
        ga = if (any) ag else null,
    )
}

/** Builds an empty single-elimination bracket for [groupCount] groups:
 *  the first round holds the next power of two ≥ 2 × groupCount teams,
 *  halving down to the Final. */
private fun synthesizeBracket(groupCount: Int): List<Pair<String, List<Fixture>>> {
    // Example for 6 groups: n doubles to 16 (the first power of two ≥ 12), giving Round of 16 with
    // 8 fixtures, then 4, 2 and a 1-fixture Final. Each name comes from the team count before
    // halving, and the fixture count from after.
    var n = 1
    while (n < groupCount * 2) n *= 2
    // A count of zero or less leaves n at 1 and yields no rounds; a count of 1 yields only a
    // Final.
    if (n < 2) return emptyList()
    val rounds = ArrayList<Pair<String, List<Fixture>>>()
    while (n >= 2) {
        val name = koRoundName(n)
        n /= 2
        val fixtures = ArrayList<Fixture>(n)
        for (i in 0 until n) fixtures.add(Fixture(round = name))
        rounds.add(Pair(name, fixtures))
    }
    return rounds
}

/**
 * Counts above 64 get a generic name such as "Round of 128", which koDisplayName passes through
 * unchanged.
 */
private fun koRoundName(teams: Int) = when (teams) {
    2 -> "Final"
    4 -> "Semi-finals"
    8 -> "Quarter-finals"
    16 -> "Round of 16"
    32 -> "Round of 32"
    64 -> "Round of 64"
    else -> "Round of ${teams}"
}

// ── Season history ─────────────────────────────────────────────────

@Composable
fun SeasonsContent(payload: SeasonsPayload?, loading: Boolean, failed: Boolean = false,
                   onSeasonClick: (Int) -> Unit) {
    // Same guard order as FixturesContent: a cached payload is shown even while loading or after a
    // failure.
    when {
        loading && payload == null -> Loading()
        failed && payload == null  -> Empty("Couldn't load \u2014 pull down to refresh")
        else -> {
            val seasons = payload?.seasons ?: emptyList()
            if (seasons.isEmpty()) { Empty("No season history"); return }
            androidx.compose.foundation.lazy.LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 12.dp),
            ) {
                val card = SeasonItemContent(seasons) { onSeasonClick(it.year) }
                // Rows are keyed by year, so each year may appear only once in the list.
                items(seasons.size, key = { seasons[it].year }) { i -> card.invoke(this, i) }
                // The footer hint is the list's last item, so it scrolls with the seasons.
                item {
                    Text("Tap a past season to view its final table",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp))
                }
            }
        }
    }
}

@Composable
internal fun SeasonCard(s: SeasonEntry, onSeasonClick: (Int) -> Unit) {
    // The card itself has no click handler; only the "View table" row below calls onSeasonClick.
    Column(
        Modifier.fillMaxWidth().padding(vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(seasonLabel(s.year, s.current),
                color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f))
            if (s.current) {
                Box(
                    Modifier.clip(RoundedCornerShape(6.dp))
                        .background(LIVE.copy(alpha = 0.2f))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    Text("Current", color = LIVE, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        // Each placing row shows only when that team is present.
        s.winner?.let    { SeasonPlace("Winner",    it) }
        s.runnerUp?.let  { SeasonPlace("Runner-up", it) }
        if (s.hasStandings) {
            Spacer(Modifier.height(8.dp))
            HorizontalDivider(
                thickness = 0.4.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
            )
            // The whole full-width row is the tap target, not just the right-aligned text.
            Box(
                Modifier.fillMaxWidth()
                    .clickable { onSeasonClick(s.year) }
                    .padding(top = 8.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text("View table", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
private fun SeasonPlace(role: String, t: SeasonTeam) {
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TeamLogo(t.logo, 22.dp)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(t.name, color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp,
                fontWeight = FontWeight.Medium)
            Text(role, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 10.sp)
        }
    }
}

/** Season label from its start year, e.g. 2025 → "2025/26". */
private fun seasonLabel(year: Int, current: Boolean): String {
    // takeLast(2) keeps the short form over a century turn: 1999 gives "1999/00".
    return "$year/${(year + 1).toString().takeLast(2)}"
}
