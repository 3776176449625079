/*
 * Shows a modal bottom sheet about one lineup player. The header and the match-stat rows come
 * straight from the LineupPlayer argument, so they appear at once. Profile facts, season cards,
 * career clubs and trophies come from PlayerProfileVm, whose payload and loading flows are
 * collected as state, so the sheet recomposes as data arrives. Loading starts once per player id
 * and uses the current calendar year as the season. Each section hides itself when its data is
 * null or empty, and the private helpers draw the pieces that repeat.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.teamprofile.SheetWhiteStatusBar
import java.util.Calendar

// Player-profile bottom sheet: photo, name, team, position and match stats,
// followed by bio facts, season stats, career clubs and trophies.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerProfileSheet(
	player: LineupPlayer,
	teamName: String,
	teamLogo: String,
	teamColor: Color,
	onDismiss: () -> Unit
) {
	// skipPartiallyExpanded = true makes the sheet open straight to full height instead of
	// stopping halfway.
	val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
	// viewModel() scopes the instance to the nearest ViewModelStoreOwner, so opening the sheet
	// again under the same owner can hand back the same view model.
	val vm: PlayerProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
	// Current calendar year, used as the season to load.
	val season = remember { Calendar.getInstance().get(Calendar.YEAR) }
	// The effect is keyed on player.id, so switching players restarts the load. The season is not
	// a key, but remember fixes it for the life of this composition.
	LaunchedEffect(player.id) { vm.loadFor(player.id, season) }

	// Reading .value inside composition subscribes the sheet to the flow. Until a payload exists,
	// stats is null, so profile becomes null and the three lists below fall back to empty.
	val stats = vm.payload.collectAsState().value
	val isLoading = vm.loading.collectAsState().value

	val profile = stats?.profile
	val seasonStats = stats?.stats ?: emptyList()
	val careerEntries = stats?.career ?: emptyList()
	val trophies = stats?.trophies ?: emptyList()

	ModalBottomSheet(
		onDismissRequest = onDismiss,
		sheetState = sheetState,
		containerColor = MaterialTheme.colorScheme.surface
	) {
		SheetWhiteStatusBar()
		// Header with photo + name + team, big stats, bio facts, season cards,
		// career and trophies.
		Column(
			modifier = Modifier
				.padding(horizontal = 20.dp, vertical = 12.dp)
				.fillMaxWidth()
				.verticalScroll(rememberScrollState())
		) {
			// The avatar box comes first, and the name column takes the remaining width through
			// weight(1f).
			Row(verticalAlignment = Alignment.CenterVertically) {
				// Photo (or jersey-number bubble fallback).
				Box(contentAlignment = Alignment.Center) {
					// A blank photo falls back to a filled circle that shows the jersey number, or
					// "?" when the number is null.
					if (player.photo.isNotBlank()) {
						TeamLogo(
							logo = player.photo,
							size = 80.dp,
							color = teamColor.copy(alpha = 0.4f)
						)
					} else {
						Box(
							modifier = Modifier
								.size(80.dp)
								.clip(CircleShape)
								.background(teamColor.copy(alpha = 0.85f)),
							contentAlignment = Alignment.Center
						) {
							Text(
								text = player.number?.toString() ?: "?",
								color = MaterialTheme.colorScheme.onSurface,
								fontSize = 28.sp,
								fontWeight = FontWeight.Bold
							)
						}
					}
					// Round badge for captain status.
					if (player.captain) {
						// The badge is drawn after the avatar in the same Box and aligned to
						// TopStart, so it overlaps the avatar's top-left corner.
						Box(
							modifier = Modifier
								.align(Alignment.TopStart)
								.size(22.dp)
								.clip(CircleShape)
								.background(Color.White)
								.border(1.dp, Color.Black.copy(alpha = 0.25f), CircleShape),
							contentAlignment = Alignment.Center
						) {
							Text("C", color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
						}
					}
				}
				Spacer(Modifier.width(16.dp))
				Column(modifier = Modifier.weight(1f)) {
					// Trimming before ifBlank means a name made only of spaces also shows
					// "Player".
					Text(
						text = player.name.trim().ifBlank { "Player" },
						color = MaterialTheme.colorScheme.onSurface,
						fontSize = 22.sp,
						fontWeight = FontWeight.Bold
					)
					Row(
						modifier = Modifier.padding(top = 4.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						// The logo and its spacer are skipped together, so the team name has no
						// leading gap when there is no logo.
						if (teamLogo.isNotBlank()) {
							TeamLogo(logo = teamLogo, size = 18.dp)
							Spacer(Modifier.width(6.dp))
						}
						Text(
							text = teamName,
							color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
							fontSize = 13.sp
						)
					}
					// For example, number 10 with pos "F" gives "#10  ·  Forward". A null number
					// with pos "M" gives just "Midfielder", because length is still 0 and no
					// separator is added. With neither value, the Text below still renders, with
					// an empty string.
					val subtitle = buildString {
						val number = player.number
						if (number != null) {
							append("#$number")
						}
						if (player.pos.isNotBlank()) {
							if (length > 0) append("  ·  ")
							append(positionLabel(player.pos))
						}
					}
					Text(
						text = subtitle,
						color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
						fontSize = 11.sp
					)
				}
			}
			Spacer(Modifier.height(20.dp))

			// Big-stat row.
			val rating = player.rating.toDoubleOrNull()
			// Rating is a string, so a blank or unparseable value leaves out the Rating cell.
			// SpaceBetween then spreads out whichever two to four cells remain.
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween
			) {
				// "%.1f" rounds to one decimal using the default locale: 7.25 prints as "7.3" and
				// goes blue through ratingColor. In some locales the separator is a comma.
				if (rating != null) BigStatCell(
					label = "Rating",
					value = "%.1f".format(rating),
					color = ratingColor(rating)
				)
				// Goals and Assists always appear, even at zero. Only a nonzero count gets the
				// highlight colour.
				BigStatCell(
					label = "Goals",
					value = "${player.goals}",
					color = if (player.goals > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
				)
				BigStatCell(
					label = "Assists",
					value = "${player.assists}",
					color = if (player.assists > 0) Color(0xFF42A5F5) else MaterialTheme.colorScheme.onSurface
				)
				// The minutes cell appears only when the player has minutes above zero.
				if (player.minutes > 0) BigStatCell(
					label = "Min",
					value = "${player.minutes}"
				)
			}
			// The card row exists only if at least one count is positive, and each cell inside it
			// is also checked separately. With one yellow and no red, only the Yellow cell is
			// shown.
			if (player.cardsYellow > 0 || player.cardsRed > 0) {
				Spacer(Modifier.height(16.dp))
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					if (player.cardsYellow > 0) BigStatCell(
						label = "Yellow",
						value = "${player.cardsYellow}",
						color = Color(0xFFFFB400)
					)
					if (player.cardsRed > 0) BigStatCell(
						label = "Red",
						value = "${player.cardsRed}",
						color = Color(0xFFEF5350)
					)
				}
			}

			// Spinner while the profile is still loading.
			if (isLoading && profile == null) {
				// The spinner shows only while loading and before any profile exists. A reload
				// after a profile has arrived shows no spinner. A load that ends with a null
				// profile shows neither the spinner nor the profile section.
				Spacer(Modifier.height(20.dp))
				Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
					CircularProgressIndicator(
						modifier = Modifier.size(28.dp),
						color = teamColor,
						strokeWidth = 2.dp
					)
				}
			}
			// Bio facts — only shown when there's something.
			if (profile != null) {
				Spacer(Modifier.height(20.dp))
				HorizontalDivider(
					thickness = 0.6.dp,
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
				)
				Spacer(Modifier.height(14.dp))
				SectionLabel("PROFILE")
				Spacer(Modifier.height(6.dp))
				// listOfNotNull drops each fact whose source is non-positive or blank, and the
				// rest keep this fixed order. If every fact is dropped, FactGrid draws nothing,
				// but the divider and the PROFILE label still appear.
				val facts = listOfNotNull(
					profile.age.takeIf { it > 0 }?.let { "Age" to "$it" },
					profile.nationality.takeIf { it.isNotBlank() }?.let { "Nationality" to it },
					profile.height.takeIf { it.isNotBlank() }?.let { "Height" to it },
					profile.weight.takeIf { it.isNotBlank() }?.let { "Weight" to it },
					profile.birthdate.takeIf { it.isNotBlank() }?.let { "Born" to it },
					profile.birthplace.takeIf { it.isNotBlank() }?.let { "From" to it }
				)
				FactGrid(facts)
				// The red banner depends only on the injured flag and shows even when no facts
				// were listed.
				if (profile.injured) {
					Spacer(Modifier.height(8.dp))
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.clip(RoundedCornerShape(6.dp))
							.background(Color(0xFFEF5350).copy(alpha = 0.16f))
							.padding(horizontal = 10.dp, vertical = 6.dp)
					) {
						Text("Injured", color = Color(0xFFEF5350), fontSize = 11.sp, fontWeight = FontWeight.Bold)
					}
				}
			}

			// Season stats — every (league, season) row with appearances or minutes.
			val displayStats = seasonStats.filter { it.appearances > 0 || it.minutes > 0 }
			// The filter drops rows with zero appearances and zero minutes. If every row is
			// dropped, the whole section, header included, is left out.
			if (displayStats.isNotEmpty()) {
				Spacer(Modifier.height(18.dp))
				SectionLabel("THIS SEASON")
				Spacer(Modifier.height(6.dp))
				// A horizontal LazyRow can sit inside the vertically scrolling column because the
				// two scroll on different axes, so the cards swipe sideways.
				LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
					items(displayStats) { s ->
						SeasonStatCard(s, teamColor)
					}
				}
			}

			// Career — list of clubs the player has played for.
			if (careerEntries.isNotEmpty()) {
				Spacer(Modifier.height(18.dp))
				SectionLabel("CAREER")
				Spacer(Modifier.height(6.dp))
				// Career rows are emitted eagerly with forEach, one per entry, inside the
				// scrolling column.
				careerEntries.forEach { entry ->
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(vertical = 4.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						if (entry.team.logo.isNotBlank()) {
							TeamLogo(
								logo = entry.team.logo,
								size = 28.dp,
								color = MaterialTheme.colorScheme.surfaceVariant
							)
							Spacer(Modifier.width(10.dp))
						}
						Column(modifier = Modifier.weight(1f)) {
							Text(
								entry.team.name.ifBlank { "—" },
								color = MaterialTheme.colorScheme.onSurface,
								fontSize = 13.sp,
								fontWeight = FontWeight.SemiBold
							)
							// The seasons line is skipped when the list is empty; otherwise the
							// entries are joined with ", ".
							if (entry.seasons.isNotEmpty()) {
								Text(
									entry.seasons.joinToString(", "),
									color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
									fontSize = 10.sp
								)
							}
						}
					}
				}
			}

			// Trophies — at most the first 10 are listed.
			if (trophies.isNotEmpty()) {
				Spacer(Modifier.height(18.dp))
				// The count shows the full list size while only ten rows are drawn: 14 trophies
				// give "TROPHIES (14)" above ten rows.
				SectionLabel("TROPHIES (${trophies.size})")
				Spacer(Modifier.height(6.dp))
				trophies.take(10).forEach { t ->
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(vertical = 3.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						// The place is compared in lower case, so "Winner" and "WINNER" both get
						// the trophy. Any value not listed gets the generic medal, and the raw
						// place text is still shown on the right.
						val icon = when (t.place.lowercase()) {
							"winner" -> "🏆"
							"runner-up" -> "🥈"
							"2nd" -> "🥈"
							"3rd" -> "🥉"
							else -> "🏅"
						}
						Text(icon, fontSize = 14.sp)
						Spacer(Modifier.width(8.dp))
						Column(modifier = Modifier.weight(1f)) {
							Text(
								t.league.ifBlank { "—" },
								color = MaterialTheme.colorScheme.onSurface,
								fontSize = 12.sp,
								fontWeight = FontWeight.SemiBold,
								maxLines = 1
							)
							// Blank season or country values are dropped before joining, so a
							// season with an empty country prints just the season, with no
							// dangling separator.
							Text(
								listOfNotNull(t.season.takeIf { it.isNotBlank() }, t.country.takeIf { it.isNotBlank() }).joinToString(" · "),
								color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
								fontSize = 10.sp
							)
						}
						Text(
							t.place,
							color = MaterialTheme.colorScheme.primary,
							fontSize = 11.sp,
							fontWeight = FontWeight.Bold
						)
					}
				}
			}

			Spacer(Modifier.height(24.dp))
			// The closing hint is always shown, whatever has loaded.
			Text(
				text = "Tap any player on the pitch to see their match stats.",
				modifier = Modifier.fillMaxWidth(),
				color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
				fontSize = 10.sp,
				textAlign = TextAlign.Center
			)
			Spacer(Modifier.height(16.dp))
		}
	}
}

/**
 * Draws a small, widely spaced section header. Callers pass text that is already upper case, since
 * this helper does not change it.
 */
@Composable
private fun SectionLabel(text: String) {
	Text(
		text = text,
		color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
		fontSize = 11.sp,
		fontWeight = FontWeight.ExtraBold,
		letterSpacing = 1.5.sp
	)
}

/**
 * Draws the value above its label and upper-cases the label. The default colour is read from the
 * theme at each call, so callers pass a colour only to highlight a value.
 */
@Composable
private fun BigStatCell(label: String, value: String, color: Color = MaterialTheme.colorScheme.onSurface) {
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		Text(text = value, color = color, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
		Spacer(Modifier.height(2.dp))
		Text(
			label.uppercase(),
			color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
			fontSize = 10.sp,
			fontWeight = FontWeight.SemiBold,
			letterSpacing = 1.sp
		)
	}
}

// One card per (league, season) entry: league header, then the small stats.
@Composable
private fun SeasonStatCard(stat: PlayerSeasonStat, teamColor: Color) {
	Column(
		modifier = Modifier
			.clip(RoundedCornerShape(10.dp))
			.background(MaterialTheme.colorScheme.surfaceContainerHigh)
			.padding(horizontal = 14.dp, vertical = 10.dp)
	) {
		// The league logo and its spacer are optional together. The league name falls back to "—",
		// but the team name is shown as given.
		Row(verticalAlignment = Alignment.CenterVertically) {
			if (stat.league.logo.isNotBlank()) {
				AsyncImage(
					model = stat.league.logo,
					contentDescription = null,
					modifier = Modifier
						.size(18.dp)
						.clip(CircleShape)
						.background(MaterialTheme.colorScheme.surfaceContainerHighest)
				)
				Spacer(Modifier.width(6.dp))
			}
			Column {
				Text(
					stat.league.name.ifBlank { "—" },
					color = MaterialTheme.colorScheme.onSurface,
					fontSize = 11.sp,
					fontWeight = FontWeight.Bold,
					maxLines = 1
				)
				Text(
					stat.team.name,
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
					fontSize = 9.sp,
					maxLines = 1
				)
			}
		}
		Spacer(Modifier.height(8.dp))
		Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
			SmallStat("Apps", "${stat.appearances}")
			SmallStat("Goals", "${stat.goals}", if (stat.goals > 0) MaterialTheme.colorScheme.primary else null)
			SmallStat("Assists", "${stat.assists}", if (stat.assists > 0) Color(0xFF42A5F5) else null)
			// The rating on a card follows the same rule as the header: an unparseable string
			// hides the cell, and ratingColor picks its colour.
			val rating = stat.rating.toDoubleOrNull()
			if (rating != null) SmallStat("Rating", "%.1f".format(rating), ratingColor(rating))
		}
	}
}

/**
 * A null colour falls back to onSurface, which lets callers pass null for a value that needs no
 * highlight.
 */
@Composable
private fun SmallStat(label: String, value: String, color: Color? = null) {
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		Text(
			value,
			color = color ?: MaterialTheme.colorScheme.onSurface,
			fontSize = 14.sp,
			fontWeight = FontWeight.ExtraBold
		)
		Text(
			label,
			color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
			fontSize = 9.sp
		)
	}
}

@Composable
private fun FactGrid(rows: List<Pair<String, String>>) {
	// Two-column grid for bio facts.
	if (rows.isEmpty()) return
	// chunked(2) pairs up the facts. Five facts give rows of 2, 2 and 1.
	rows.chunked(2).forEach { pair ->
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = 3.dp)
		) {
			pair.forEachIndexed { idx, kv ->
				Column(modifier = Modifier.weight(1f).padding(end = if (idx == 0) 8.dp else 0.dp)) {
					Text(
						kv.first.uppercase(),
						color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
						fontSize = 9.sp,
						fontWeight = FontWeight.ExtraBold,
						letterSpacing = 0.8.sp
					)
					Text(
						kv.second,
						color = MaterialTheme.colorScheme.onSurface,
						fontSize = 13.sp,
						fontWeight = FontWeight.Bold,
						maxLines = 1
					)
				}
			}
			// On a row with a single fact, a weighted Spacer fills the empty right half, so the
			// lone fact keeps half the width instead of stretching across.
			if (pair.size == 1) Spacer(Modifier.weight(1f))
		}
	}
}

// Map short position codes to readable labels; unrecognised codes are
// returned unchanged.
fun positionLabel(pos: String): String = when (pos.uppercase()) {
	"G", "GK" -> "Goalkeeper"
	"D" -> "Defender"
	"M" -> "Midfielder"
	"F" -> "Forward"
	else -> pos
}

// Rating colour ramp: green ⇒ blue ⇒ amber ⇒ red.
fun ratingColor(rating: Double): Color = when {
	// The thresholds are inclusive lower bounds checked from the top: 8.0 is green, 7.99 is blue,
	// 6.0 is amber, and 5.99 falls through to red.
	rating >= 8.0 -> Color(0xFF00C49A)
	rating >= 7.0 -> Color(0xFF42A5F5)
	rating >= 6.0 -> Color(0xFFFFB400)
	else -> Color(0xFFEF5350)
}
