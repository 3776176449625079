package com.nornevex.app.ui.update

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.nornevex.app.R

/**
 * The update prompt: both versions, the in-app download (with its progress while it runs) and,
 * when the config has a website, the download from there.
 */
@Composable
fun UpdateScreen(
    currentVersion: String,
    latestVersion: String,
    isDownloading: Boolean,
    progress: Int,
    progressLabel: String,
    hasWebUrl: Boolean,
    onUpdate: () -> Unit,
    onWebDownload: () -> Unit,
) {
    Surface(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.ic_update), null, Modifier.size(96.dp))
            Text(stringResource(R.string.update_message), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
            Text("Installed: $currentVersion  ·  Latest: $latestVersion", style = MaterialTheme.typography.bodyMedium)
            if (isDownloading) {
                Text(stringResource(R.string.downloading_update))
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                Text(progressLabel)
            } else {
                Button(onClick = onUpdate, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.update_now)) }
                if (hasWebUrl) {
                    OutlinedButton(onClick = onWebDownload, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.download_from_website))
                    }
                }
            }
        }
    }
}
