/*
 * Holds reusable composable content blocks: short text labels with a RowScope receiver, a circular
 * Telegram badge and a headline label. Because each lambda is a val of an object, it is created
 * once and the same instance is passed wherever it is used.
 */
package com.nornevex.app.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send

object ComposableSingletonsTvShellKt {

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons. With no color given,
     * the text takes the surrounding content color.
     */
    internal val removeAppLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Remove this app"
        )
    }

    internal val okLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK"
        )
    }

    /**
     * Color.White is set explicitly, so this label ignores the surrounding content color, unlike
     * the other labels.
     */
    internal val joinNowLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Join Now",
            color = Color.White
        )
    }

    internal val laterLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Later"
        )
    }

    internal val dontShowLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Don't show"
        )
    }

    // Telegram icon inside a tinted circle
    internal val telegramBadge: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(TelegramBlue.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // The 34 dp icon is centred in the 64 dp circle, in full TelegramBlue over the same
            // colour at 15% alpha. Its null contentDescription keeps it out of accessibility, and
            // the AutoMirrored icon flips in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Send,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = TelegramBlue
            )
        }
    }

    /**
     * Copies headlineSmall and forces Bold, which overrides the theme's weight; khelfyTypography
     * sets that weight to ExtraBold.
     */
    internal val joinTelegramLabel: @Composable () -> Unit = {
        Text(
            text = "Join Telegram",
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
