package com.nornevex.app.ui.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.nornevex.app.R
import kotlinx.coroutines.delay

/**
 * The support gate: the support button opens the support page once [countdownSeconds] have run
 * down; Telegram and the backup download stay open meanwhile. [mmiTimeSeconds] is how long until
 * the gate asks again, counted in the config's [mmiUnit] ("hours", "minutes").
 */
@Composable
fun SupportGateScreen(
    countdownSeconds: Int,
    mmiTimeSeconds: Int,
    mmiUnit: String,
    onSupportClick: () -> Unit,
    onJoinTelegram: () -> Unit,
    onBackupDownload: () -> Unit,
) {
    var left by remember { mutableIntStateOf(countdownSeconds.coerceAtLeast(0)) }
    LaunchedEffect(Unit) {
        while (left > 0) {
            delay(1_000)
            left--
        }
    }
    Surface(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.rocket), null, Modifier.size(96.dp))
            Text("Support us", style = MaterialTheme.typography.headlineSmall)
            Text(
                "Watch the support page to keep the app free. It asks again after $mmiTimeSeconds ${if (mmiTimeSeconds == 1) mmiUnit.removeSuffix("s") else mmiUnit}.",
                textAlign = TextAlign.Center,
            )
            Button(onClick = onSupportClick, enabled = left == 0, modifier = Modifier.fillMaxWidth()) {
                Text(if (left > 0) "Support in ${left}s" else "Support now")
            }
            OutlinedButton(onClick = onJoinTelegram, modifier = Modifier.fillMaxWidth()) { Text("Join Telegram") }
            TextButton(onClick = onBackupDownload) { Text("Backup download") }
        }
    }
}

/** Shown when the support page was left before it finished: the gate only opens through it. */
@Composable
fun SupportForceDialog(onSupportNow: () -> Unit, onJoinTelegram: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { Text("Support required") },
        text = { Text("Please finish the support page to continue.") },
        confirmButton = { Button(onClick = onSupportNow) { Text("Support now") } },
        dismissButton = { TextButton(onClick = onJoinTelegram) { Text("Join Telegram") } },
    )
}
