/*
 * Renders a live cricket details card. CricketDetailsCardContainer finds the match in the score
 * repository, has the detail view model track that fixture, and passes the resulting payload to
 * CricketDetailsCard. The card draws up to three sections from that payload: ball pills for the
 * latest balls, commentary rows, and a scorecard. In the scorecard, team tabs choose which batting
 * and bowling rows InningCard shows. The only local state is the selected tab index, remembered
 * per pair of team ids. Player and team taps travel back up through onBatsmanClick and onTeamClick
 * to the profile view model.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.matchdetail.di.ServiceLocator

/** Label and colour a [BallPill] shows for a [CricketBallEvent]. */
private data class BallPillSpec(val label: String, val color: Color)

/**
 * Draws one ball as a 32dp circle. The label text uses the chosen colour, and the fill is that
 * same colour at 18% alpha, so every outcome keeps one hue.
 */
@Composable
private fun BallPill(event: CricketBallEvent) {
    /**
     * Branches are checked in order, so the first matching flag wins. A ball flagged both isWicket
     * and isWide shows "W", and one flagged isSix and isFour shows "6". Only a ball with none of
     * the flags set falls through to its run count: a dot for 0, the number otherwise.
     */
    val spec = when {
        event.isWicket -> BallPillSpec("W", Color(0xFFFF3D5A))
        event.isSix    -> BallPillSpec("6", Color(0xFF8A5CFF))
        event.isFour   -> BallPillSpec("4", Color(0xFF42A5F5))
        event.isWide   -> BallPillSpec("Wd", Color(0xFFFFB400))
        event.isNoBall -> BallPillSpec("Nb", Color(0xFFFFB400))
        event.runs == 0 -> BallPillSpec("•", MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
        else -> BallPillSpec(event.runs.toString(), MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f))
    }
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(spec.color.copy(alpha = 0.18f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = spec.label, color = spec.color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Live details card for the in-match screen. Layout:
 *   1. THIS OVER  — up to 6 recent balls as BallPills
 *   2. COMMENTARY — up to 10 recent events, prose-style
 *   3. SCORECARD  — team tabs plus batting/bowling tables
 */
@Composable
fun CricketDetailsCard(
    payload: CricketDetailPayload,
    match: CricketMatch?,
    onBatsmanClick: (playerId: Int, playerName: String, playerImg: String) -> Unit,
    onTeamClick: (teamId: Int, teamName: String, teamImg: String) -> Unit,
) {
    // The outer padding is applied before clip and background, so it becomes margin around the
    // card. The inner vertical padding is applied after them, so it sits inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(vertical = 12.dp),
    ) {
        // ── 1. THIS OVER ────────────────────────────────────────────────
        if (payload.recentBalls.isNotEmpty()) {
            SectionLabel("THIS OVER")
            Spacer(Modifier.height(6.dp))
            LazyRow(
                modifier = Modifier.padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Takes the first six entries of recentBalls and reverses them, so the list's
                // first entry is drawn last, at the right end. With entries [e1, e2, …, e8], the
                // pills read e6 … e1, and e7 and e8 are dropped.
                items(payload.recentBalls.take(6).reversed()) { event ->
                    BallPill(event)
                }
            }
            Spacer(Modifier.height(16.dp))
        }

        // ── 2. COMMENTARY ───────────────────────────────────────────────
        if (payload.recentBalls.isNotEmpty()) {
            SectionLabel("COMMENTARY")
            Spacer(Modifier.height(6.dp))
            Column(modifier = Modifier.padding(horizontal = 14.dp)) {
                // Unlike the pills above, commentary keeps the list order and takes up to ten
                // entries, so e1 is the top row here while it is the rightmost pill in THIS OVER.
                payload.recentBalls.take(10).forEach { event ->
                    CommentaryRow(event, onBatsmanClick = onBatsmanClick)
                    Spacer(Modifier.height(4.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
        }

        // ── 3. SCORECARD ────────────────────────────────────────────────
        SectionLabel("SCORECARD")
        Spacer(Modifier.height(8.dp))

        // A side counts as present only when its id is positive and it has either a non-empty
        // teamRuns list (keyed by the id as a string) or at least one batting row tagged with its
        // id. For example, localTeamId 12 with teamRuns["12"] empty and no batting row for team 12
        // makes hasHome false, so no home tab is built.
        val hasHome = payload.localTeamId > 0 &&
            (!payload.teamRuns[payload.localTeamId.toString()].isNullOrEmpty() ||
                payload.batting.any { it.teamId == payload.localTeamId })
        val hasAway = payload.visitorTeamId > 0 &&
            (!payload.teamRuns[payload.visitorTeamId.toString()].isNullOrEmpty() ||
                payload.batting.any { it.teamId == payload.visitorTeamId })

        // When neither side is present, the whole scorecard body is skipped and only the SCORECARD
        // label remains.
        if (hasHome || hasAway) {
            // Default tab: the striker's team, else the team with the later innings.
            val strikerTeamId = payload.batting.firstOrNull { it.name == payload.currentStriker }?.teamId
            // Each side's latest innings is the highest inning number in its teamRuns list, or 0
            // when the list is missing or empty.
            val homeInning = payload.teamRuns[payload.localTeamId.toString()]?.maxOfOrNull { it.inning } ?: 0
            val awayInning = payload.teamRuns[payload.visitorTeamId.toString()]?.maxOfOrNull { it.inning } ?: 0
            // The side with the higher latest innings is taken as leading. For example, home 1
            // against away 2 picks visitor, while a tie, including 0 against 0, picks the local
            // side.
            val leadingTeamId = when {
                homeInning > awayInning -> payload.localTeamId
                awayInning > homeInning -> payload.visitorTeamId
                else -> payload.localTeamId
            }
            // Falls back in three steps: the striker's team, then the leading team if its id is
            // positive, then whichever side is present, preferring home.
            val activeTeamId = strikerTeamId
                ?: leadingTeamId.takeIf { it > 0 }
                ?: if (hasHome) payload.localTeamId else payload.visitorTeamId
            // Index 1 is used only when both tabs exist and the active team is not the local side.
            // With a single tab, the index is always 0, because that tab is the only entry in
            // orderedTabs.
            val defaultTabIndex = if (hasHome && hasAway && activeTeamId != payload.localTeamId) 1 else 0
            // Keyed only on the two team ids, so the user's tab choice survives payload updates
            // for the same match. defaultTabIndex is read only when the state is first created or
            // when either id changes.
            var selectedTabIndex by remember(payload.localTeamId, payload.visitorTeamId) {
                mutableIntStateOf(defaultTabIndex)
            }

            // Home is always added before away, which is why index 0 means the local side whenever
            // both sides are present.
            val orderedTabs = buildList {
                if (hasHome) add(Triple(payload.localTeamId, payload.localTeamName, payload.localTeamLogo))
                if (hasAway) add(Triple(payload.visitorTeamId, payload.visitorTeamName, payload.visitorTeamLogo))
            }
            // The tab row appears only when both sides have data. A single side is shown directly
            // with no tabs.
            if (orderedTabs.size > 1) {
                ScorecardTabRow(
                    tabs = orderedTabs.map { it.second to it.third },
                    selectedIndex = selectedTabIndex,
                    onSelect = { selectedTabIndex = it },
                    modifier = Modifier.padding(horizontal = 14.dp),
                )
                Spacer(Modifier.height(10.dp))
            }

            // orderedTabs has at least one entry here, and coerceIn keeps the remembered index
            // within it. For example, an index of 1 left over from when both tabs existed maps to
            // 0 once only one side remains.
            val selectedTeamId = orderedTabs[selectedTabIndex.coerceIn(0, orderedTabs.size - 1)].first
            // The opposing side is always the other of the two payload teams, chosen by whether
            // the selected team is the local side.
            val opposingTeamId = if (selectedTeamId == payload.localTeamId) payload.visitorTeamId else payload.localTeamId
            val opposingTeamName = if (selectedTeamId == payload.localTeamId) payload.visitorTeamName else payload.localTeamName
            val opposingTeamLogo = if (selectedTeamId == payload.localTeamId) payload.visitorTeamLogo else payload.localTeamLogo

            // Accent: blue for the home side, red for the away side.
            val accent = if (selectedTeamId == payload.localTeamId) Color(0xFF42A5F5) else Color(0xFFEF5350)
            // Shows the selected team's row with the highest inning number, or null when it has no
            // teamRuns, in which case the header shows no score.
            val score = payload.teamRuns[selectedTeamId.toString()]?.maxByOrNull { it.inning }

            // Batting rows are the selected team's own, while bowling rows are filtered by the
            // opposing team id. The bowling table therefore lists the side that bowled at the
            // selected team.
            var battingRows = payload.batting.filter { it.teamId == selectedTeamId }
            var bowlingRows = payload.bowling.filter { it.teamId == opposingTeamId }

            val innerSelectedTeamId = selectedTeamId
            val innerSelectedTeamName = if (selectedTeamId == payload.localTeamId) payload.localTeamName else payload.visitorTeamName
            val innerSelectedTeamLogo = if (selectedTeamId == payload.localTeamId) payload.localTeamLogo else payload.visitorTeamLogo
            val innerOpposingTeamId = opposingTeamId
            val innerOpposingTeamName = opposingTeamName
            val innerOpposingTeamLogo = opposingTeamLogo

            // Striker and bowler markers are decided inside InningCard by name equality against
            // currentStriker and currentBowler.
            InningCard(
                teamId = innerSelectedTeamId,
                teamName = innerSelectedTeamName,
                teamLogo = innerSelectedTeamLogo,
                score = score,
                batting = battingRows,
                bowling = bowlingRows,
                opposingTeamId = innerOpposingTeamId,
                opposingTeamName = innerOpposingTeamName,
                opposingTeamLogo = innerOpposingTeamLogo,
                accent = accent,
                currentStriker = payload.currentStriker,
                currentBowler = payload.currentBowler,
                onBatsmanClick = onBatsmanClick,
                onTeamClick = onTeamClick,
            )
        }
    }
}

/**
 * Convenience wrapper that does the VM gymnastics inline — resolves the
 * fixture id, tells CricketDetailVm to track it, then renders
 * CricketDetailsCard with the resulting payload.
 */
@Composable
fun CricketDetailsCardContainer(meta: MatchMeta) {
    // All three view models come from the same ServiceLocator factory. viewModel scopes each to
    // the current ViewModelStoreOwner, so repeated recompositions reuse the same instances.
    val scoreVm: CricketScoreVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val detailVm: CricketDetailVm = viewModel(factory = ServiceLocator.viewModelFactory)
    val profileVm: CricketProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)

    val byFixtureId by scoreVm.repo.byFixtureId.collectAsState()

    // Looks up by external fixture id first. Only when that finds nothing does it fall back to
    // matching team names and start time. Reading byFixtureId here makes each feed change redo
    // the lookup; the team-name index keeps only each team's last fixture.
    val match = byFixtureId.let {
        scoreVm.repo.scoreForFixture(meta.externalFixtureId)
            ?: scoreVm.repo.scoreForTeams(meta.teamAName, meta.teamBName, meta.startTimeMs)
    }
    // fixtureId is null when neither lookup finds a match, and that null is still passed to track
    // below.
    val fixtureId = match?.fixtureId

    // Re-runs track only when the resolved fixture id changes, not on every recomposition or feed
    // update.
    LaunchedEffect(fixtureId) { detailVm.track(fixtureId) }
    val detail by detailVm.repo.detail.collectAsState()
    // Draws nothing until the detail flow has emitted a non-null payload.
    val payload = detail ?: return

    // Draws nothing when the payload has no balls, batting rows or bowling rows, even if it
    // already carries team names and teamRuns.
    val isEmpty = payload.recentBalls.isEmpty() && payload.batting.isEmpty() && payload.bowling.isEmpty()
    if (isEmpty) return
    // Both callbacks ignore ids of 0 or below, so rows without a real player or team id can be
    // tapped without opening any profile.
    CricketDetailsCard(
        payload = payload,
        match = match,
        onBatsmanClick = { id, name, img -> if (id > 0) profileVm.openProfile(CricketProfileTarget.Player(id, name, img)) },
        onTeamClick = { id, name, img -> if (id > 0) profileVm.openProfile(CricketProfileTarget.Team(id, name, img)) },
    )
}

@Composable
private fun SectionLabel(text: String) {
    // Picks one of two fixed fills depending on whether the theme background has luminance below
    // 0.5. The label text stays white in both cases.
    val background = Color(
        if (MaterialTheme.colorScheme.background.luminance() < 0.5f) 0xFF111827 else 0xFF2A2420
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(background)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 5dp dot drawn in the theme's primary colour before the label text.
        Box(
            modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
        )
        Spacer(Modifier.width(7.dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = 10.sp,
            letterSpacing = 1.5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Each tab gets weight 1f, so both tabs share the width equally regardless of name length. The
 * selected state is owned by the caller and comes back only through onSelect.
 */
@Composable
private fun ScorecardTabRow(
    tabs: List<Pair<String, String>>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHighest),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEachIndexed { index, (name, logo) ->
            val selected = index == selectedIndex
            val primary = MaterialTheme.colorScheme.primary
            // The clip comes before clickable, so the ripple is confined to the rounded tab shape.
            // The padding comes after clickable, so the whole padded area responds to taps.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (selected) primary.copy(alpha = 0.15f) else Color.Transparent)
                    .clickable { onSelect(index) }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank logo string hides both the logo and its spacer, so the name stays
                // centred on its own.
                if (logo.isNotBlank()) {
                    TeamLogo(logo = logo, size = 18.dp, color = MaterialTheme.colorScheme.surfaceContainerHigh)
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    name,
                    color = if (selected) primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Draws one side's innings: a tappable team header with score, the batting table or a "Yet to bat"
 * note, then the opposing bowling table when there are rows. Both the player and team callbacks
 * are passed straight through to the rows and headers.
 */
@Composable
private fun InningCard(
    teamId: Int,
    teamName: String,
    teamLogo: String,
    score: CricketTeamRuns?,
    batting: List<CricketBatsmanRow>,
    bowling: List<CricketBowlerRow>,
    opposingTeamId: Int,
    opposingTeamName: String,
    opposingTeamLogo: String,
    accent: Color,
    currentStriker: String,
    currentBowler: String,
    onBatsmanClick: (Int, String, String) -> Unit,
    onTeamClick: (Int, String, String) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 14.dp)) {
        // Batting-team header (tap to open team profile, score on right).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .clickable { onTeamClick(teamId, teamName, teamLogo) }
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank teamLogo hides both the logo and its spacer, and a blank teamName shows
            // "Innings" instead.
            if (teamLogo.isNotBlank()) {
                TeamLogo(logo = teamLogo, size = 22.dp, color = accent.copy(alpha = 0.3f))
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = teamName.ifBlank { "Innings" },
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // With score present, the header reads runs/wickets followed by overs, for example
            // "145/3 (18.2 ov)" for runs 145, wickets 3, overs 18.2. Without a score, the name
            // fills the row.
            if (score != null) {
                Text(
                    "${score.runs}/${score.wickets}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    "(${score.overs} ov)",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontSize = 10.sp,
                )
            }
        }
        Spacer(Modifier.height(6.dp))

        if (batting.isNotEmpty()) {
            BattingHeader()
            // Rows keep the order of the incoming list. The striker flag is true for every row
            // whose name equals currentStriker.
            batting.forEach { row ->
                BatsmanRow(row, isStriker = row.name == currentStriker, onClick = onBatsmanClick)
            }
        } else {
            Text(
                "Yet to bat",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                fontSize = 11.sp,
                fontStyle = FontStyle.Normal,
            )
        }

        // The whole bowling block, including its tappable opposing-team header, is omitted when
        // there are no bowling rows.
        if (bowling.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onTeamClick(opposingTeamId, opposingTeamName, opposingTeamLogo) }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (opposingTeamLogo.isNotBlank()) {
                    TeamLogo(logo = opposingTeamLogo, size = 14.dp)
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    "Bowling · $opposingTeamName",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            BowlingHeader()
            // Bowler taps reuse onBatsmanClick, so player profiles open through the same callback
            // for both tables.
            bowling.forEach { row ->
                BowlerRow(row, isBowling = row.name == currentBowler, onClick = onBatsmanClick)
            }
        }
    }
}

/**
 * Column widths match BatsmanRow: a 40dp spacer for the avatar, a weighted name column, then 32,
 * 32, 44 and 44dp. Changing one side without the other misaligns the table.
 */
@Composable
private fun BattingHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    ) {
        Spacer(Modifier.width(40.dp))
        val muted = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
        Text("Batter", modifier = Modifier.weight(1f), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
        Text("R", modifier = Modifier.width(32.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("B", modifier = Modifier.width(32.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("4·6", modifier = Modifier.width(44.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("SR", modifier = Modifier.width(44.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
    }
}

@Composable
private fun BatsmanRow(
    row: CricketBatsmanRow,
    isStriker: Boolean,
    onClick: (Int, String, String) -> Unit,
) {
    // Out batters are dimmed to 55% alpha in the name and runs columns and get a small "out"
    // caption.
    val textColor = if (row.out) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f) else MaterialTheme.colorScheme.onSurface
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable { onClick(row.playerId, row.name, row.image) }
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.width(40.dp), contentAlignment = Alignment.CenterStart) {
            TeamLogo(logo = row.image, size = 28.dp, color = MaterialTheme.colorScheme.surfaceContainerHighest)
            // The striker dot is shown only when the batter is not out, so a striker name that
            // matches an out row stays unmarked.
            if (isStriker && !row.out) {
                Text("●", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, modifier = Modifier.padding(start = 24.dp))
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(row.name, color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1)
            if (row.out) Text("out", color = Color(0xFFFF3D5A).copy(alpha = 0.65f), fontSize = 8.sp)
        }
        val muted = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        Text(row.runs.toString(), modifier = Modifier.width(32.dp), color = textColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text(row.balls.toString(), modifier = Modifier.width(32.dp), color = muted, fontSize = 10.sp, textAlign = TextAlign.End)
        Text("${row.fours}·${row.sixes}", modifier = Modifier.width(44.dp), color = muted, fontSize = 10.sp, textAlign = TextAlign.End)
        // String.format without a Locale uses the device's default format locale. A strike rate of
        // 133.333 shows as "133.3", or "133,3" under locales that use a decimal comma.
        Text(String.format("%.1f", row.sr), modifier = Modifier.width(44.dp), color = muted, fontSize = 10.sp, textAlign = TextAlign.End)
    }
}

/**
 * Column widths match BowlerRow: a 40dp avatar spacer, a weighted name column, then 36, 24, 32, 24
 * and 40dp.
 */
@Composable
private fun BowlingHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    ) {
        Spacer(Modifier.width(40.dp))
        val muted = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
        Text("Bowler", modifier = Modifier.weight(1f), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
        Text("O", modifier = Modifier.width(36.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("M", modifier = Modifier.width(24.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("R", modifier = Modifier.width(32.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("W", modifier = Modifier.width(24.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text("Econ", modifier = Modifier.width(40.dp), color = muted, fontSize = 9.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
    }
}

@Composable
private fun BowlerRow(
    row: CricketBowlerRow,
    isBowling: Boolean,
    onClick: (Int, String, String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable { onClick(row.playerId, row.name, row.image) }
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.width(40.dp), contentAlignment = Alignment.CenterStart) {
            TeamLogo(logo = row.image, size = 28.dp, color = MaterialTheme.colorScheme.surfaceContainerHighest)
            // Every row whose name equals currentBowler gets the marker. There is no out check as
            // there is for batters.
            if (isBowling) {
                Text("◆", color = Color(0xFFFF3D5A), fontSize = 12.sp, modifier = Modifier.padding(start = 24.dp))
            }
        }
        val onSurface = MaterialTheme.colorScheme.onSurface
        Text(row.name, modifier = Modifier.weight(1f), color = onSurface, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        // Overs are printed with toString exactly as stored, while economy is rounded to one
        // decimal place.
        Text(row.overs.toString(), modifier = Modifier.width(36.dp), color = onSurface, fontSize = 11.sp, textAlign = TextAlign.End)
        Text(row.medians.toString(), modifier = Modifier.width(24.dp), color = onSurface.copy(alpha = 0.55f), fontSize = 10.sp, textAlign = TextAlign.End)
        Text(row.runs.toString(), modifier = Modifier.width(32.dp), color = onSurface, fontSize = 11.sp, textAlign = TextAlign.End)
        Text(row.wickets.toString(), modifier = Modifier.width(24.dp), color = onSurface, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
        Text(String.format("%.1f", row.econ), modifier = Modifier.width(40.dp), color = onSurface.copy(alpha = 0.55f), fontSize = 10.sp, textAlign = TextAlign.End)
    }
}

@Composable
private fun CommentaryRow(
    event: CricketBallEvent,
    onBatsmanClick: (Int, String, String) -> Unit,
) {
    // Uses the same precedence as BallPill, with longer labels. An event that is both a wicket and
    // a wide shows "OUT", and a plain 0-run ball shows a middle dot.
    val (label, color) = when {
        event.isWicket -> "OUT" to Color(0xFFFF3D5A)
        event.isSix    -> "SIX" to Color(0xFF8A5CFF)
        event.isFour   -> "FOUR" to Color(0xFF42A5F5)
        event.isWide   -> "WD"  to Color(0xFFFFB400)
        event.isNoBall -> "NB"  to Color(0xFFFFB400)
        event.runs == 0 -> "·"  to MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        else -> event.runs.toString() to MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            event.overLabel,
            modifier = Modifier.width(36.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 10.sp,
        )
        // wrapContentSize centres the badge inside a fixed 40dp slot, so badges of different label
        // lengths still line up across rows.
        Box(
            modifier = Modifier
                .width(40.dp)
                .wrapContentSize(Alignment.Center)
                .clip(RoundedCornerShape(4.dp))
                .background(color.copy(alpha = 0.18f))
                .padding(horizontal = 6.dp, vertical = 1.dp),
        ) {
            Text(label, color = color, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.width(8.dp))
        // The avatar is shown when there is either an image or a positive id. It is tappable only
        // when the id is positive, so an image with id 0 is shown but does nothing.
        if (event.batsmanImg.isNotBlank() || event.batsmanId > 0) {
            TeamLogo(
                logo = event.batsmanImg,
                size = 20.dp,
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                modifier = Modifier.clickable(enabled = event.batsmanId > 0) {
                    onBatsmanClick(event.batsmanId, event.batsman, event.batsmanImg)
                },
            )
            Spacer(Modifier.width(6.dp))
        }
        // Joins only the non-blank parts, adding a separator only when text already precedes it.
        // For example, batsman "X", bowler "Y" and label "Leg Bye" give "X · bowled Y — leg bye",
        // while a blank batsman gives "bowled Y — leg bye".
        val line = buildString {
            if (event.batsman.isNotBlank()) append(event.batsman)
            if (event.bowler.isNotBlank()) {
                if (isNotEmpty()) append(" · ")
                append("bowled ").append(event.bowler)
            }
            // Labels exactly equal to "1 Run" or "No Run" are left out of the prose. The match is
            // case-sensitive and runs before lowercasing, so "1 run" would still be appended.
            if (event.label.isNotBlank() && event.label !in setOf("1 Run", "No Run")) {
                if (isNotEmpty()) append(" — ")
                append(event.label.lowercase())
            }
        }
        Text(
            line,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
            fontSize = 11.sp,
        )
    }
}
