/*
 * Draws a full-screen splash layout from the Material theme. A centered column holds the drawable
 * logo, a two-part title, a tagline and an indeterminate progress bar. The version label is pinned
 * to the bottom of the same Box. Colors and text styles come from MaterialTheme, so the caller
 * should wrap it in a theme such as KhelfyTheme to get the app palette, and only versionName comes
 * from outside.
 */
package com.nornevex.app.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.nornevex.app.R

import androidx.compose.material3.MaterialTheme

/**
 * Stateless: it holds no state and starts no work, so whatever shows it decides when to move on.
 * versionName is shown with a "v" prefix, so "2.1" renders as "v2.1".
 */
@Composable
fun SplashScreen(
    versionName: String,
) {
    // The background is applied before systemBarsPadding, so it fills behind the status and
    // navigation bars while the centered content and the bottom version label stay clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logo — uses local drawable, zero network dependency
            Image(
                painter = painterResource(id = R.drawable.app_icon),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )

            Spacer(Modifier.height(28.dp))

            // App name — two-tone: "KhelFy" + "TV"
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The two title words use fixed colors rather than scheme colors, so they look the
                // same in the dark and light themes.
                Text(
                    text = "KhelFy",
                    color = Color(0xFF1A35CC),
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold),
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "TV",
                    color = Color(0xFF00AEEF),
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold),
                )
            }

            Spacer(Modifier.height(8.dp))

            Text(
                text  = "All Sports, One Place",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            // With no progress value this indicator runs indeterminately, so it only signals
            // activity and is not tied to any loading step.
            Spacer(Modifier.height(48.dp))

            // Loading bar — no spinning spinner, clean thin progress
            LinearProgressIndicator(
                modifier   = Modifier
                    .width(160.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color      = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        }

        // Version info at bottom
        Text(
            text     = "v$versionName",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            color    = MaterialTheme.colorScheme.onSurfaceVariant,
            style    = MaterialTheme.typography.labelSmall,
        )
    }
}
