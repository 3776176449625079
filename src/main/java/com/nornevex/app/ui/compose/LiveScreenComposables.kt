/*
 * Holds the live screen's retry button label and its loading-skeleton row as composable lambdas.
 * Their receivers, RowScope and LazyItemScope, match a button's content slot and a lazy list's
 * indexed item slot.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LiveScreenComposables {

    @Composable
    private fun retryButtonContent(scope: androidx.compose.foundation.layout.RowScope) {
        Text("Retry")
    }

    @JvmField
    internal val retryButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        { retryButtonContent(this) }

    @Composable
    private fun matchCardSkeletonContent(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        MatchCardSkeleton(Modifier.padding(horizontal = 12.dp, vertical = 5.dp))
    }

    /**
     * The index is forwarded but does not affect layout, so every position draws the same padded
     * match-card skeleton.
     */
    @JvmField
    internal val skeletonItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit =
        { idx -> matchCardSkeletonContent(this, idx) }
}
