/*
 * Shows a modal bottom sheet for one coach from a CoachBasic value, with the home flag choosing a
 * red or blue accent that tints the photo, the initials circle and the side stat. The sheet opens
 * fully expanded and forwards dismiss requests to onDismiss, so the caller decides when it leaves
 * composition. Blank or missing fields fall back instead of showing empty text: initials replace a
 * missing photo, fallbackName replaces a blank team name, and the age, nationality and full-name
 * parts are skipped. Each stat goes through the private BigStatCellInternal helper.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.teamprofile.SheetWhiteStatusBar

/**
 * Bottom sheet with a head coach's basics: photo, name, the team they
 * coach, age, nationality and which side they are on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoachProfileSheet(
    basic: CoachBasic,
    home: Boolean,
    fallbackName: String,
    onDismiss: () -> Unit,
) {
    // Home side red, away side blue.
    val sideColor = Color(if (home) 0xFFEF5350 else 0xFF42A5F5)
    val sheetBg = MaterialTheme.colorScheme.surface
    // skipPartiallyExpanded = true makes the sheet open straight to full height rather than
    // stopping at a half-expanded state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = sheetBg,
    ) {
        // White status-bar icons while the sheet is shown.
        SheetWhiteStatusBar()
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coach photo, or initials on the side colour when there is none.
                if (basic.photo.isNotBlank()) {
                    // The photo goes through the same TeamLogo composable used for crests, at 80
                    // dp, with the side colour passed at 40% alpha.
                    TeamLogo(basic.photo, Modifier, 80.dp, sideColor.copy(alpha = 0.4f))
                } else {
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(sideColor.copy(alpha = 0.85f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Splits on single spaces and drops the empty pieces that repeated or
                        // leading spaces produce, then joins the first letter of up to two words.
                        // For example, "Ann  Marie Lee" gives "AM", "Pep" gives "P", and a blank
                        // name gives "", which the Text below shows as "?".
                        val initials = basic.name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }
                        Text(
                            initials.ifEmpty { "?" },
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                Spacer(Modifier.width(16.dp))

                // weight(1f) gives this column whatever width is left after the 80 dp photo and 16
                // dp spacer, so a long name wraps inside it instead of pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    // The name is trimmed here, and a blank name shows "Coach" rather than an
                    // empty title.
                    val displayName = basic.name.trim().ifEmpty { "Coach" }
                    Text(
                        displayName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        "Head Coach",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 1.sp,
                    )

                    // Team they coach.
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The crest and its 6 dp gap appear only together, so without a logo the
                        // team name starts flush with the coach name.
                        if (basic.teamLogo.isNotBlank()) {
                            TeamLogo(basic.teamLogo, size = 16.dp)
                            Spacer(Modifier.width(6.dp))
                        }
                        // A blank team name falls back to fallbackName, which the caller provides.
                        Text(
                            basic.teamName.ifBlank { fallbackName },
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            Spacer(Modifier.height(20.dp))

            // Stats row — age | nationality | side.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // An age of zero or below is treated as unknown and its cell is dropped;
                // SpaceEvenly then spreads the cells that remain. The Side cell always shows, so
                // the row holds one to three cells.
                if (basic.age > 0) BigStatCellInternal("Age", basic.age.toString())
                if (basic.nationality.isNotBlank()) BigStatCellInternal("From", basic.nationality)
                BigStatCellInternal("Side", if (home) "Home" else "Away", sideColor)
            }

            // The full-name box appears only when at least one part is non-blank, and its 16 dp
            // spacer appears with it.
            if (basic.firstname.isNotBlank() || basic.lastname.isNotBlank()) {
                Spacer(Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
                        .padding(12.dp),
                ) {
                    // The outer trim removes the trailing space left when lastname is blank, so
                    // "Ann" and "" give "Full name: Ann".
                    Text(
                        "Full name: ${basic.firstname.trim()} ${basic.lastname.trim()}".trim(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        fontSize = 12.sp,
                    )
                }
            }

            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Draws one stat as a large value above a small uppercased label. Only the value takes the colour
 * argument, which defaults to onSurface; the Side cell is the only caller that passes the accent
 * colour.
 */
@Composable
private fun BigStatCellInternal(label: String, value: String, color: Color = MaterialTheme.colorScheme.onSurface) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = color, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(2.dp))
        Text(
            label.uppercase(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 1.sp,
        )
    }
}
