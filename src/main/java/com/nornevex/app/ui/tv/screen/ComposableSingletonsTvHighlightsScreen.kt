/*
 * Holds one reusable lazy-list item lambda that draws a faint horizontal divider.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Insets 20dp per side and fades the theme's outline color to 10% alpha, so it follows the active
 * MaterialTheme.
 */
val highlightsItemDivider: @Composable LazyItemScope.() -> Unit = {
	HorizontalDivider(
		modifier = Modifier.padding(
			horizontal = 20.dp,
		),
		color = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f),
	)
}
