/*
 * Draws a team logo as a fixed-size circular image loaded asynchronously by Coil, over a faint
 * placeholder fill.
 */
package com.nornevex.app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

/**
 * sizeDp sets both width and height, and the default placeholder is white at 6% opacity.
 */
@Composable
fun TeamLogo(
    url: String?,
    modifier: Modifier = Modifier,
    sizeDp: Dp = 28.dp,
    placeholderColor: Color = Color.White.copy(alpha = 0.06f)
) {
    // A null or blank url becomes a null model, so only the placeholder disc shows. Clipping
    // before background keeps the fill circular, and Fit shows the whole logo inside the circle.
    AsyncImage(
        model = url?.takeIf { it.isNotBlank() },
        contentDescription = null,
        modifier = modifier
            .size(sizeDp)
            .clip(CircleShape)
            .background(placeholderColor),
        contentScale = ContentScale.Fit
    )
}
