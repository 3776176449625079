package com.nornevex.app.ui.tv.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.d_2
import com.nornevex.app.data.model.FilterItem

/**
 * Holds the arguments for tvTournamentFilterRowItems and passes them on unchanged.
 */
class TvLazyItemsLambda(
        private val sizes: List<FilterItem>,
        private val itemIndex: Int,
        private val counter: String,
        private val onComplete: (String) -> Unit,
        private val items: d_2,
        private val itemCounts: Map<String, Int>
    ) : (Any) -> Unit {
        /**
         * The argument must be a LazyListScope, or the cast throws.
         */
        override fun invoke(p1: Any) {
            tvTournamentFilterRowItems(sizes, itemIndex, counter, onComplete, items, itemCounts, p1 as LazyListScope)
        }
    }
