package com.nornevex.app.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state: the caller owns the typed text and decides how onDigit, onBackspace and onGo
 * change it, including any length limit.
 */
@Composable
private fun NumberPad(
    text: String,
    currentChannel: Int?,
    onDigit: (Char) -> Unit,
    onBackspace: () -> Unit,
    onGo: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xF00C1218))
            .border(1.dp, Color(0xFF223140), RoundedCornerShape(18.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shows the typed digits, or the current channel (or a dash) while nothing is typed
        Text(
            if (text.isEmpty()) currentChannel?.toString() ?: "\u2014" else text,
            color = if (text.isEmpty()) Color(0xFF35C4FF).copy(alpha = 0.4f) else Color(0xFF35C4FF),
            fontSize = 40.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The caption reads "Current channel" only when nothing is typed and a channel is known;
        // otherwise it prompts for input.
        Text(
            if (text.isEmpty() && currentChannel != null) "Current channel" else "Enter channel number",
            color = Color(0xFF6A7887),
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(12.dp))
        // Digits 1–9 are laid out in three rows of three, keypad style, with 0 in the bottom row
        // between backspace and Go.
        listOf(listOf('1', '2', '3'), listOf('4', '5', '6'), listOf('7', '8', '9')).forEach { keys ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                keys.forEach { key -> PadKey(label = key.toString(), onClick = { onDigit(key) }) }
            }
            Spacer(Modifier.height(8.dp))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PadKey(icon = Icons.Rounded.Backspace, onClick = onBackspace)
            PadKey("0", onClick = { onDigit('0') })
            // Go is only clickable once something is typed, so tapping it while the current
            // channel is merely shown as a placeholder does nothing.
            Box(
                modifier = Modifier
                    .size(58.dp, 52.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFF35C4FF))
                    .clickable(enabled = text.isNotEmpty(), onClick = onGo),
                contentAlignment = Alignment.Center,
            ) {
                Text("Go", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(10.dp))
        // Close stays clickable regardless of what has been typed.
        Text(
            "Close",
            modifier = Modifier.clickable { onClose() }.padding(4.dp),
            color = Color(0xFF6A7887),
            fontSize = 13.sp,
        )
    }
}

@Composable
private fun PadKey(
    label: String? = null,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(58.dp, 52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF1B2530))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // An icon takes precedence over the label; with neither given, the key shows an empty
        // text.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
        } else {
            Text(label.orEmpty(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        }
    }
}
