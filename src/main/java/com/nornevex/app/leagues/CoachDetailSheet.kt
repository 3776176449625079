/*
 * Shows one coach's profile in a full-height modal bottom sheet, backed by the shared profile
 * repository reached through ProfileVm. Data flows one way: a keyed effect clears and reloads the
 * repository's coach for the given id, and the sheet recomposes from the coach and coachLoading
 * flows it collects. A header built from the profile sits above a capped-height lazy list of
 * career steps, won trophies grouped by league, and the remaining trophies one per row. Dismissing
 * the sheet clears the repository's coach before handing control back through onDismiss. A
 * separate LazyItemScope helper supplies an uppercase career heading for use inside lazy lists.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.component.TeamLogo

/**
 * Shows the coach with the given id and calls onDismiss once the sheet is dismissed; any id of
 * zero or below skips the network load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoachDetailSheet(
    coachId: Int,
    onDismiss: () -> Unit,
) {
    // viewModel returns the instance already held by the nearest ViewModelStoreOwner, so the
    // repository's coach state may still hold whatever coach was loaded earlier under that owner.
    val vm: ProfileVm = viewModel(
        factory = ServiceLocator.viewModelFactory
    )
    val coach by vm.repo.coach.collectAsState()
    val coachLoading by vm.repo.coachLoading.collectAsState()

    // Keyed on coachId, so it reruns only when the id changes; clearing first stops the previous
    // coach's data from showing while the new one loads, and an id such as 0 leaves the sheet with
    // the "Coach" fallback title.
    LaunchedEffect(coachId) {
        vm.repo.clearCoach()
        if (coachId > 0) vm.repo.loadCoach(coachId)
    }

    // skipPartiallyExpanded makes the sheet open straight to full height with no half-height
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Clearing on dismiss means the next opening starts from an empty coach rather than briefly
    // showing this one.
    ModalBottomSheet(
        onDismissRequest = { vm.repo.clearCoach(); onDismiss() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        ) {
            // Profile is null until a load finishes, so every header field below falls back or
            // hides itself.
            val profile = coach?.profile
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                val photo = profile?.photo
                // The avatar and its spacer are added only for a non-blank photo, so the name
                // stays flush left when there is none.
                if (photo.isNullOrBlank().not()) {
                    TeamLogo(url = profile?.photo, sizeDp = 72.dp)
                    Spacer(Modifier.width(16.dp))
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = profile?.name?.takeIf { it.isNotBlank() } ?: "Coach",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // The separator is added only when something precedes it: age 52 and
                    // nationality "Spain" give "Age 52 · Spain", age 0 gives just "Spain", and
                    // neither gives an empty string that hides the line.
                    val meta = buildString {
                        profile?.age?.takeIf { it > 0 }?.let { append("Age $it") }
                        profile?.nationality?.takeIf { it.isNotBlank() }?.let {
                            if (isNotEmpty()) append(" · ")
                            append(it)
                        }
                    }
                    if (meta.isNotBlank()) {
                        Text(meta, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
                    }
                    val team = profile?.teamName
                    if (!team.isNullOrBlank()) {
                        Row(verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(top = 4.dp)) {
                            // The safe call yields a nullable Boolean, so comparing with true
                            // treats a null logo as absent.
                            if (profile?.teamLogo?.isNotBlank() == true) {
                                TeamLogo(url = profile?.teamLogo, sizeDp = 16.dp)
                                Spacer(Modifier.width(4.dp))
                            }
                            Text("Currently: ${profile?.teamName}",
                                fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    // The birth line appears only with a non-blank birthdate; a blank birthplace
                    // drops the suffix, so "1970-01-05" alone shows "Born 1970-01-05".
                    val dob = profile?.birthdate?.takeIf { it.isNotBlank() }
                    if (dob != null) {
                        val pob = profile?.birthplace.orEmpty()
                        Text(
                            "Born $dob" + (if (pob.isNotBlank()) " · $pob" else ""),
                            fontSize = 10.sp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            // The spinner shows only while nothing has arrived yet; if a coach is already present
            // during a load, its content stays on screen with no spinner.
            if (coachLoading && coach == null) {
                Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.primary, strokeWidth = 2.dp)
                }
            }

            val trophies = coach?.trophies.orEmpty()
            val career = coach?.career.orEmpty()

            // Capping the list at 78% of the sheet's available height keeps the header fixed and
            // makes the list scroll inside the sheet.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.78f),
            ) {
                if (career.isNotEmpty()) {
                    item {
                        Text(
                            "Managerial Career",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            modifier = Modifier.padding(top = 14.dp, bottom = 6.dp),
                        )
                    }
                    items(career) { step ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (step.team.logo.isNotBlank()) {
                                TeamLogo(url = step.team.logo, sizeDp = 32.dp)
                                Spacer(Modifier.width(12.dp))
                            }
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    step.team.name,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                // take(7) keeps the first seven characters, so "2019-07-01"
                                // becomes "2019-07"; a blank start shows a dash and a blank end
                                // shows "present".
                                val start = step.start.take(7).ifBlank { "—" }
                                val end = step.end.take(7).ifBlank { "present" }
                                Text(
                                    "$start – $end",
                                    fontSize = 10.sp,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                )
                            }
                        }
                        // The divider follows every career row, including the last one before the
                        // trophy sections.
                        HorizontalDivider(
                            thickness = 0.3.dp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                        )
                    }
                }

                if (trophies.isNotEmpty()) {
                    // The place is matched case-insensitively against "Winner", and the two
                    // filters are complements, so every trophy lands in exactly one of winners and
                    // others.
                    val winners = trophies.filter { it.place.equals("Winner", ignoreCase = true) }
                    val others = trophies.filterNot { it.place.equals("Winner", ignoreCase = true) }

                    if (winners.isNotEmpty()) {
                        item {
                            Text(
                                "🏆  Winner (${winners.size})",
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.sp,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(top = 14.dp, bottom = 6.dp),
                            )
                        }
                        // groupBy keeps leagues in the order they first appear; two "La Liga" wins
                        // and one "Copa" win give rows "La Liga ×2" and "Copa ×1" under a "Winner
                        // (3)" heading, which counts trophies rather than leagues.
                        val grouped = winners.groupBy { it.league }
                        // The entry set is copied to a list because items takes a List, and each
                        // Map.Entry is destructured into the league key and its trophies.
                        items(grouped.entries.toList()) { (league, items) ->
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        league,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        color = MaterialTheme.colorScheme.onSurface,
                                    )
                                    // The country shown is taken from the first trophy in the
                                    // group, so a group with mixed countries shows only that first
                                    // one.
                                    Text(
                                        items.firstOrNull()?.country ?: "",
                                        fontSize = 10.sp,
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(MaterialTheme.colorScheme.primary)
                                        .padding(horizontal = 8.dp, vertical = 3.dp),
                                ) {
                                    Text(
                                        "×${items.size}",
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color.White,
                                    )
                                }
                            }
                        }
                    }

                    // Every non-winning place falls under this heading, whatever its wording.
                    if (others.isNotEmpty()) {
                        item {
                            Text(
                                "Runners-up (${others.size})",
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.sp,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                            )
                        }
                        // Unlike winners, these are not grouped: each trophy gets its own row with
                        // its season and place.
                        items(others) { t ->
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
                            ) {
                                Text(
                                    t.league,
                                    fontSize = 11.sp,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    modifier = Modifier.weight(1f),
                                )
                                Text(
                                    "${t.season} · ${t.place}",
                                    fontSize = 10.sp,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                )
                            }
                        }
                    }
                }
            }

            // Keeps the last list row clear of the sheet's bottom edge.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The LazyItemScope receiver means this heading can only be called from inside a lazy list item
 * block; it is an uppercase, primary-coloured counterpart to the career heading drawn inline in
 * the sheet.
 */
@Composable
internal fun LazyItemScope.managerialCareerHeader() {
    Text(
        "MANAGERIAL CAREER",
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.5.sp,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
    )
}
