/*
 * Draws a centered rounded card with an event's name, an optional tournament name, a status line
 * and a hint line. A coroutine started with the composable refreshes the current time every
 * second. That time and the status string decide whether the event counts as ended, live or
 * upcoming. An explicit "ended" status, or a passed end time, outranks live. For upcoming events,
 * eventCountdown turns the remaining milliseconds into readable text.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun EventPanel(meta: MatchMeta, status: String) {
    // Keeps wall-clock time in state so each tick recomposes the panel; remember keeps the holder
    // across recompositions.
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    // The Unit key starts the loop once when the panel enters composition; Compose cancels it when
    // the panel leaves.
    LaunchedEffect(Unit) {
        while (true) { now.value = System.currentTimeMillis(); delay(1_000L) }
    }
    val nowMs = now.value
    // An endTimeMs of 0 or less disables the time check, so only the status string can end the
    // event then.
    val isEnded = status == "ended" ||
        (meta.endTimeMs > 0L && nowMs >= meta.endTimeMs)
    // Live needs not-ended plus either status "live" or a positive start time that has been
    // reached.
    val isLive = !isEnded && (status == "live" ||
        (meta.startTimeMs > 0L && nowMs >= meta.startTimeMs))

    // Falls back to the tournament name, then to "Live Event" when both are blank.
    val eventName = meta.eventName.ifBlank { meta.tournamentName.ifBlank { "Live Event" } }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 16.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Badge icon
        Text(text = "🏆", fontSize = 30.sp)
        Spacer(modifier = Modifier.height(10.dp))

        // Event name
        Text(text = eventName,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 17.sp, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)

        // Tournament name
        if (meta.tournamentName.isNotBlank() && meta.tournamentName != eventName) {
            // The tournament line is skipped when it already served as the event name.
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = meta.tournamentName,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                fontSize = 12.sp)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Status line
        val statusLine = when {
            isEnded -> "Event ended"
            isLive  -> "● LIVE NOW"
            // Counts down to the start, e.g. a start 90,500 ms away reads "Starts in 1m 30s".
            meta.startTimeMs > 0L -> {
                val ms = meta.startTimeMs - nowMs
                if (ms <= 0L) "● Starting now" else "Starts in ${eventCountdown(ms)}"
            }
            else -> "Upcoming"
        }
        // Red only while live; ended and upcoming both use the theme's primary color.
        val statusColor = when {
            isLive  -> Color(0xFFFF5252)
            else -> MaterialTheme.colorScheme.primary
        }
        Text(text = statusLine, color = statusColor,
            fontSize = 14.sp, fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp)

        // The hint wording depends on ended versus still waiting.
        if (!isLive) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = if (isEnded) "Thanks for watching"
                       else "Stream will start automatically when available",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Truncates to whole seconds, then splits them into days, hours, minutes and seconds; e.g.
 * 93,784,000 ms gives 93,784 s, which shows as "1d 2h 3m" with seconds dropped.
 */
private fun eventCountdown(ms: Long): String {
    val totalSec = ms / 1000
    val days     = totalSec / 86400
    val hours    = (totalSec % 86400) / 3600
    // Taking totalSec % 3600 directly is valid because 86400 is a multiple of 3600.
    val mins     = (totalSec % 3600) / 60
    val secs     = totalSec % 60
    return when {
        days > 0  -> "${days}d ${hours}h ${mins}m"
        // Under a day seconds appear; under an hour only minutes and seconds, e.g. 59,999 ms reads
        // "0m 59s".
        hours > 0 -> "${hours}h ${mins}m ${secs}s"
        else      -> "${mins}m ${secs}s"
    }
}
