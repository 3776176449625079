package com.nornevex.app.ui.component

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogProperties
import com.nornevex.app.R

/**
 * Shown where the config blocks the user's country; it cannot be dismissed. The button opens
 * [redirectUrl] when the config gives one.
 */
@Composable
fun BlockedRegionDialog(
    title: String,
    message: String,
    buttonText: String,
    redirectUrl: String,
) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        icon = { Icon(painterResource(R.drawable.ic_blocked), contentDescription = null) },
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            if (redirectUrl.isNotBlank()) {
                TextButton(onClick = {
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))) }
                }) { Text(buttonText) }
            }
        },
    )
}
