/*
 * Renders a modal bottom sheet for one team's lineup. The header has an optional logo, the team
 * name, a coach line and a formation tag. Below it come the starters' average rating and a
 * two-chip toggle that switches a scrollable player list between the starting and substitute
 * players. The only local state is the showSubs flag held in remember: the chips write it, and it
 * picks which list feeds the LazyColumn. Player taps, coach taps and dismissal go straight to the
 * caller's callbacks, so the sheet itself neither closes nor navigates on those events.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import com.nornevex.app.teamprofile.SheetWhiteStatusBar

/**
 * Team profile bottom sheet.
 *
 * Shows the team logo, name, coach and formation in a header, the
 * average rating of the starters, and Starting XI / Substitutes lists
 * with jersey numbers and color-coded rating badges.
 */

@Composable
private fun FilterChipLocal(label: String, selected: Boolean, onClick: () -> Unit) {
    // Selected chips take the primary color with white text, and unselected ones use
    // surfaceContainerHigh with onSurface text. The two chips below get opposite flags, so one of
    // them always reads as active.
    val bg = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHigh
    val fg = if (selected) Color.White else MaterialTheme.colorScheme.onSurface
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
    ) {
        Text(label, color = fg, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * onCoachClick is optional and turns the coach line into a tappable link only when it is given.
 * onDismiss is wired to the sheet's dismiss request, so actually hiding the sheet is left to the
 * caller's own state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamProfileSheet(
    lineup: TeamLineup,
    accent: Color,
    skipPartiallyExpanded: Boolean = true,
    onPlayerClick: (LineupPlayer) -> Unit,
    onCoachClick: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    // The sheet state is built with skipPartiallyExpanded = true, so the sheet opens straight to
    // its expanded height instead of stopping at a half-height step.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        SheetWhiteStatusBar()
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank logo URL skips both the logo and its trailing spacer, so the name column
                // starts flush at the left edge instead of after an empty gap.
                if (lineup.teamLogo.isNotBlank()) {
                    TeamLogo(lineup.teamLogo, size = 60.dp)
                    Spacer(Modifier.width(14.dp))
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        lineup.teamName,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    if (lineup.coach.isNotBlank()) {
                        // Without a coach handler, the line keeps a plain Modifier and a dimmed
                        // onSurface color. With one, it becomes clickable and switches to the
                        // primary color as a link cue. A blank coach name hides the line whatever
                        // the handler.
                        val coachModifier = if (onCoachClick != null) {
                            Modifier.clickable(onClick = onCoachClick)
                        } else Modifier
                        Text(
                            "Coach: ${lineup.coach}",
                            fontSize = 12.sp,
                            color = if (onCoachClick != null) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            modifier = coachModifier,
                        )
                    }
                }
                // The formation tag's background is the caller's accent at 25% alpha, while its
                // text uses the theme primary. A blank formation leaves the right side of the
                // header empty.
                if (lineup.formation.isNotBlank()) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(accent.copy(alpha = 0.25f))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                    ) {
                        Text(
                            lineup.formation,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            // Team rating (avg of starter ratings)
            val ratings = lineup.starting.mapNotNull { it.rating.toDoubleOrNull() }
            val teamRating = if (ratings.isNotEmpty()) ratings.average() else null
            // The string "NaN" parses to Double.NaN, and one such value makes the whole average
            // NaN; this check hides the block in that case instead of formatting it.
            if (teamRating != null && !teamRating.isNaN()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(ratingColor(teamRating)),
                    ) {
                        // String.format uses the default locale, so the one-decimal text may use a
                        // comma on some devices; 6.8333 renders as 6.8.
                        Text(
                            String.format("%.1f", teamRating),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Text(
                        "Team rating",
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    )
                }
                Spacer(Modifier.height(14.dp))
            }
            // The choice of list lives only in this composable through remember. It starts on the
            // starting players whenever the sheet enters composition and is not saved across
            // configuration changes.
            var showSubs by remember { mutableStateOf(false) }
            Row {
                FilterChipLocal(
                    "Starting XI (${lineup.starting.size})",
                    selected = !showSubs,
                    onClick = { showSubs = false },
                )
                Spacer(Modifier.width(8.dp))
                // The substitutes chip is drawn only when there are substitutes, so with an empty
                // bench the toggle cannot switch to an empty list.
                if (lineup.subs.isNotEmpty()) {
                    FilterChipLocal(
                        "Substitutes (${lineup.subs.size})",
                        selected = showSubs,
                        onClick = { showSubs = true },
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            val players = if (showSubs) lineup.subs else lineup.starting
            // The list takes 65% of the height available inside the sheet and scrolls within it.
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.65f)) {
                // Items have no explicit key, so they are identified by position, and each row
                // plus its divider makes one item. Tapping anywhere on a row reports that player
                // through onPlayerClick.
                items(players) { p ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPlayerClick(p) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Photo, or a jersey-number circle
                        if (p.photo.isNotBlank()) {
                            // A non-blank photo URL goes through TeamLogo with the accent at 40%
                            // alpha. Otherwise a solid accent circle shows the jersey number, or
                            // "?" when the number is null.
                            TeamLogo(p.photo, size = 36.dp, color = accent.copy(alpha = 0.4f))
                        } else {
                            Box(
                                modifier = Modifier
                                    .size(36.dp)
                                    .clip(CircleShape)
                                    .background(accent.copy(alpha = 0.85f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    p.number?.toString() ?: "?",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        // The number column appears even when the avatar circle already holds the
                        // number. padStart(2) turns 7 into " 7", so one- and two-digit numbers
                        // line up inside the fixed 28dp width, and a null number shows an em dash.
                        Spacer(Modifier.width(10.dp))
                        // Jersey number column
                        Text(
                            p.number?.toString()?.padStart(2) ?: "—",
                            modifier = Modifier.width(28.dp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // Name + position
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    p.name.trim(),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // Captains get a small black circle with a white C, placed 6dp
                                // after the trimmed name.
                                if (p.captain) {
                                    Spacer(Modifier.width(6.dp))
                                    Box(
                                        modifier = Modifier
                                            .size(14.dp)
                                            .clip(CircleShape)
                                            .background(Color.Black)
                                            .border(1.dp, Color.White.copy(alpha = 0.25f), CircleShape),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            "C",
                                            color = Color.White,
                                            fontSize = 8.sp,
                                            fontWeight = FontWeight.ExtraBold,
                                        )
                                    }
                                }
                            }
                            // The position line is positionLabel applied to the raw pos value.
                            Text(
                                positionLabel(p.pos),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                fontSize = 10.sp,
                            )
                        }
                        // Rating column
                        val r = p.rating.toDoubleOrNull()
                        // A rating string that fails to parse gives no badge, and the row simply
                        // ends after the name column. The badge color comes from ratingColor on
                        // the same parsed value, as for the team rating above.
                        if (r != null) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(ratingColor(r))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                            ) {
                                Text(
                                    String.format("%.1f", r),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        // Goals are drawn as ball glyphs capped at three: 2 goals show two balls,
                        // 5 goals show three, and zero or a negative count shows nothing.
                        if (p.goals > 0) {
                            Spacer(Modifier.width(4.dp))
                            Text(
                                "⚽".repeat(if (p.goals > 3) 3 else p.goals),
                                fontSize = 12.sp,
                            )
                        }
                    }
                    // The divider sits inside the item, so it follows every row, the last one
                    // included.
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f),
                        thickness = 0.3.dp,
                    )
                }
            }
            // This bottom spacer keeps the list off the sheet's lower edge.
            Spacer(Modifier.height(14.dp))
        }
    }
}
