package com.nornevex.app.ui.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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

/** The maintenance notice with its message and a "Check Again" button, disabled while checking. */
@Composable
fun MaintenanceScreen(message: String, isChecking: Boolean, onRetry: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.ic_maintenance), null, Modifier.size(96.dp))
            Text(stringResource(R.string.maintenance_title), style = MaterialTheme.typography.headlineSmall)
            Text(message.ifBlank { stringResource(R.string.maintenance_message) }, textAlign = TextAlign.Center)
            if (isChecking) CircularProgressIndicator()
            Button(onClick = onRetry, enabled = !isChecking) { Content() }
        }
    }
}
