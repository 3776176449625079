/*
 * Renders a team logo through Coil's AsyncImage inside a circle, 28 dp by default, whose fill
 * defaults to the theme's onSurface at 6% alpha.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** Circular team crest over a faint tinted background; a blank logo loads nothing. */
@Composable
fun TeamLogo(
    logo: String?,
    modifier: Modifier = Modifier,
    size: Dp = 28.dp,
    color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f),
) {
    // Size is applied before clip and background, so the tint fills exactly the clipped circle,
    // and Crop scales the image to cover it fully.
    AsyncImage(
        model = logo?.takeIf { it.isNotBlank() },
        contentDescription = null,
        modifier = modifier.size(size).clip(CircleShape).background(color),
        contentScale = ContentScale.Crop,
    )
}
