/*
 * Provides reusable composable lambdas: a plain OK label for row content, and lazy-item pieces for
 * a header, section breaks and a centered version footer. Colors and type styles are read from
 * MaterialTheme when composed, and lowered alphas make the dividers and footer text recede.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver fits row-based slots such as a Material3 Button's content, and the text is
 * a literal rather than a string resource.
 */
val moreOkButtonLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "OK",
	)
}

/**
 * Puts a 4dp gap on each side of the divider, so each break adds 8dp plus the divider's thickness.
 */
val moreSectionDivider: @Composable LazyItemScope.() -> Unit = {
	Spacer(
		modifier = Modifier.height(
			height = 4.dp,
		),
	)
	HorizontalDivider(
		color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f),
	)
	Spacer(
		modifier = Modifier.height(
			height = 4.dp,
		),
	)
}

/**
 * The text fills the width so TextAlign.Center can center it, with 24dp above and 8dp below.
 */
val moreVersionFooter: @Composable LazyItemScope.() -> Unit = {
	Spacer(
		modifier = Modifier.height(
			height = 24.dp,
		),
	)
	Text(
		modifier = Modifier.fillMaxWidth(),
		text = "v2.3.20",
		style = MaterialTheme.typography.labelSmall,
		color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
		textAlign = TextAlign.Center,
	)
	Spacer(
		modifier = Modifier.height(
			height = 8.dp,
		),
	)
}

/**
 * The title gets 12dp of bottom padding, then a divider at 0.15 alpha, then an 8dp gap; bold
 * weight is layered onto titleLarge via copy.
 */
val moreHeader: @Composable LazyItemScope.() -> Unit = {
	Text(
		modifier = Modifier
			.padding(
				bottom = 12.dp,
			),
		text = "More",
		style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
		color = MaterialTheme.colorScheme.onBackground,
	)
	HorizontalDivider(
		color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f),
	)
	Spacer(
		modifier = Modifier.height(
			height = 8.dp,
		),
	)
}
