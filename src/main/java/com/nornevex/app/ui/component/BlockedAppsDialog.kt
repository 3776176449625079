package com.nornevex.app.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.nornevex.app.R
import com.nornevex.app.security.BlockedAppInfo

/**
 * Lists the installed apps that the config blocks, each with an uninstall button. It cannot be
 * dismissed: the app goes on only once the list is empty (the caller re-checks on resume), or the
 * user leaves through exit.
 */
@Composable
fun BlockedAppsDialog(
    apps: List<BlockedAppInfo>,
    onUninstall: (String) -> Unit,
    onExit: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        icon = { Icon(painterResource(R.drawable.ic_blocked), contentDescription = null) },
        title = { Text("Uninstall blocked apps") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("These apps must be removed before this app can be used.")
                apps.forEach { app ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(app.icon.asImageBitmap(), contentDescription = null, modifier = Modifier.size(36.dp))
                        Spacer(Modifier.width(12.dp))
                        Text(app.label, modifier = Modifier.weight(1f))
                        TextButton(onClick = { onUninstall(app.packageName) }) { Text("Uninstall") }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onExit) { Text(stringResource(R.string.exit)) } },
    )
}
