/*
 * Shows a full-height modal bottom sheet with the details of one cricket match. Each field is read
 * from the possibly null CricketMatch first and falls back to the stored LiveEntity.
 * CricketDetailSheet builds, in order, a state and venue line, two team rows, an optional status
 * banner and a competition and format footer. InningRow draws each team row, and formatMatchType
 * expands short format codes for the footer. Blank strings usually count as missing, so a blank
 * field from the match falls through to the entity.
 */
package com.nornevex.app.cricket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.core.database.entity.LiveEntity
import com.nornevex.app.teamprofile.SheetWhiteStatusBar
import com.nornevex.app.ui.component.TeamLogo

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CricketDetailSheet(match: CricketMatch?, entity: LiveEntity, onDismiss: () -> Unit) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no half-open
    // stop, and statusBarsPadding keeps its top edge below the status bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        SheetWhiteStatusBar()
        val colors = MaterialTheme.colorScheme
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().padding(bottom = 24.dp)
        ) {
            // The entity's type is used only when the match is null or its matchType is null; a
            // blank type from the match is kept and formats to an empty string, which later drops
            // out of the footer.
            val mt = (match?.matchType ?: entity.matchType).formatMatchType()

            // The label is the match state, followed by "  ·  venue" only when the venue is
            // non-blank, all on a single line.
            Text(
                text = buildString {
                    append(
                        when {
                            match?.ended == true -> "FINISHED"
                            match?.started == true -> "LIVE"
                            entity.status == "ended" -> "FINISHED"
                            entity.status == "live" -> "LIVE"
                            else -> "UPCOMING"
                        }
                    )
                    (match?.venue ?: "").takeIf { it.isNotBlank() }?.let { append("  ·  $it") }
                },
                color = colors.primary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp, maxLines = 1,
            )
            Spacer(Modifier.height(14.dp))

            // The logo falls back to the entity's logo when it is blank. The name tries the full
            // name, then the short name if the full name is blank, then the entity's name.
            val logoA = match?.teams?.local?.logo ?: ""
            InningRow(
                logo = logoA.ifBlank { entity.teamALogo },
                name = (match?.teams?.local?.name?.ifBlank { match?.teams?.local?.shortname } ?: "").ifBlank { entity.teamAName },
                score = match?.score?.local,
            )
            Spacer(Modifier.height(10.dp))
            val logoB = match?.teams?.visitor?.logo ?: ""
            InningRow(
                logo = logoB.ifBlank { entity.teamBLogo },
                name = (match?.teams?.visitor?.name?.ifBlank { match?.teams?.visitor?.shortname } ?: "").ifBlank { entity.teamBName },
                score = match?.score?.visitor,
            )
            Spacer(Modifier.height(14.dp))
            HorizontalDivider(thickness = 0.5.dp, color = colors.onSurface.copy(alpha = 0.08f))
            Spacer(Modifier.height(12.dp))

            (match?.status?.takeIf { it.isNotBlank() }
                ?: if (match == null) "Score not loaded yet — pull-down or wait a moment" else "")
                .takeIf { it.isNotBlank() }?.let {
                    // The banner appears only when the text is non-blank. That happens when the
                    // loaded match has a status, or when no match is loaded yet, which shows a
                    // loading hint. A loaded match with a blank status gives "", which the second
                    // takeIf drops, so no banner is shown.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(colors.primary.copy(alpha = 0.1f))
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    ) {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.primary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                }

            // The series falls back to tournamentName when it is null or blank. A series plus
            // "t20" gives "Series  ·  T20 International". When both parts are blank, meta is empty
            // and the footer text is left out.
            val compName = (match?.series ?: "").ifBlank { entity.tournamentName }
            val meta = listOfNotNull(
                compName.takeIf { it.isNotBlank() },
                mt.takeIf { it.isNotBlank() },
            ).joinToString("  ·  ")
            if (meta.isNotBlank()) Text(text = meta, color = colors.onSurface.copy(alpha = 0.5f), fontSize = 11.sp)
        }
    }
}

/**
 * The inner Row has weight 1f, so it takes all spare width and pushes the score column to the
 * right edge. The logo and its 12dp gap are drawn only for a non-blank logo, and a blank name
 * shows a dash.
 */
@Composable
private fun InningRow(logo: String, name: String, score: InningScore?) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (logo.isNotBlank()) {
                TeamLogo(logo, sizeDp = 34.dp)
                Spacer(Modifier.width(12.dp))
            }
            Text(
                name.ifBlank { "—" },
                color = colors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // A null score shows a single faded dash. Otherwise runs 145 and wickets 6 show as
            // "145/6", with the overs value plus " ov" underneath.
            if (score != null) {
                Text("${score.runs}/${score.wickets}", color = colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Text("${score.overs} ov", color = colors.onSurface.copy(alpha = 0.5f), fontSize = 11.sp)
            } else {
                Text("—", color = colors.onSurface.copy(alpha = 0.4f), fontSize = 16.sp)
            }
        }
    }
}

/**
 * The code is trimmed and lowercased before matching, so " ODI " gives "One Day International".
 * Any other non-empty code keeps its own text with the first character uppercased, so "hundred"
 * becomes "Hundred".
 */
private fun String.formatMatchType(): String =
    when (trim().lowercase()) {
        "test" -> "Test Match"
        "odi" -> "One Day International"
        "t20", "t20i" -> "T20 International"
        "" -> ""
        else -> replaceFirstChar { it.uppercase() }
    }
