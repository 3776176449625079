/*
 * Defines three lazy-list item lambdas, each emitting only an empty 6dp vertical gap.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Identical to the two below but a separate value, so each gap can be retuned independently.
 */
val liveHeaderSpacer: @Composable LazyItemScope.() -> Unit = {
	Spacer(
		modifier = Modifier.height(
			height = 6.dp,
		),
	)
}

/**
 * Draws nothing; it only adds 6dp of height.
 */
val liveSectionSpacer: @Composable LazyItemScope.() -> Unit = {
	Spacer(
		modifier = Modifier.height(
			height = 6.dp,
		),
	)
}

/**
 * Also 6dp.
 */
val liveFooterSpacer: @Composable LazyItemScope.() -> Unit = {
	Spacer(
		modifier = Modifier.height(
			height = 6.dp,
		),
	)
}
