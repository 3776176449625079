/*
 * Draws a static splash screen. A full-size Box in the theme background centres a column holding
 * the app icon, a two-colour wordmark, a tagline and an indeterminate progress bar, while a
 * version string is pinned to the bottom edge. The function takes no parameters and holds no
 * state.
 */
package com.nornevex.app.ui.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.nornevex.app.R

@Composable
internal fun TvSplashScreen() {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The icon is decorative: its contentDescription is null, so accessibility services
            // skip it.
            Image(
                painter = painterResource(
                    R.drawable.app_icon
                ),
                contentDescription = null,
                modifier = Modifier.size(
                    120.dp
                )
            )

            // Vertical gaps are 28 dp after the icon, 8 dp between wordmark and tagline, and 48 dp
            // before the progress bar, which keeps wordmark and tagline tightly grouped.
            Spacer(
                Modifier.height(
                    28.dp
                )
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both wordmark words use fixed ARGB colours rather than the colour scheme, so
                // they look the same in any theme. The 6 dp spacer separates them within the
                // vertically centred row.
                Text(
                    text = "KhelFy",
                    color = Color(
                        0xFF1A35CC
                    ),
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(
                    Modifier.width(
                        6.dp
                    )
                )

                Text(
                    text = "TV",
                    color = Color(
                        0xFF00AEEF
                    ),
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            Spacer(
                Modifier.height(
                    8.dp
                )
            )

            Text(
                text = "All Sports, in One App",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style =
                MaterialTheme.typography.bodyMedium
            )

            Spacer(
                Modifier.height(
                    48.dp
                )
            )

            // Without a progress argument the indicator is indeterminate and keeps animating. The
            // Int in RoundedCornerShape(4) is a percentage of the bar's shorter side, not dp. Butt
            // caps with a zero gapSize draw square ends with no gap between indicator and track.
            LinearProgressIndicator(
                modifier = Modifier
                    .width(
                        160.dp
                    )
                    .clip(RoundedCornerShape(4)),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp
            )
        }

        // align(BottomCenter) overrides the Box's centre alignment for this child only, and the
        // padding after it lifts the text 32 dp above the bottom edge. The version is a fixed
        // literal.
        Text(
            text = "v2.3.20",
            modifier = Modifier
                .align(
                    Alignment
                        .BottomCenter
                )
                .padding(
                    bottom = 32.dp
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
