/*
 * Supplies two lazy-list item bodies for the highlights screen: a loading placeholder and an
 * empty-state message. Each is exposed as a composable lambda with a LazyItemScope receiver that
 * passes its receiver on to a private composable. That receiver lets the lambdas fit a lazy list's
 * item content slot directly.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object HighlightsScreenComposables {

    @Composable
    private fun highlightItemContent(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        // The fixed 280 dp height keeps the centred 44 dp spinner inside a stable full-width block
        // instead of shrinking to the indicator's own size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(44.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp
            )
        }
    }

    @Composable
    private fun emptyHighlightsContent(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        EmptyState("No highlights available")
    }

    @JvmField
    internal val loadingItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
        { highlightItemContent(this) }

    @JvmField
    internal val emptyItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
        { emptyHighlightsContent(this) }
}
