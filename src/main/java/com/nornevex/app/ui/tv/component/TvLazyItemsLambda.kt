/*
 * Calls tvTournamentFilterRowItems with its stored arguments and the LazyListScope it receives.
 */
package com.nornevex.app.ui.tv.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import com.nornevex.app.data.model.FilterItem

class TvLazyItemsLambda(
        private val sizes: List<FilterItem>,
        private val itemIndex: Int,
        private val counter: String,
        private val onComplete: (String) -> Unit,
        private val items: FocusRequester,
        private val itemCounts: Map<String, Int>
    ) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            // The argument is cast to LazyListScope, so any other type throws ClassCastException.
            tvTournamentFilterRowItems(sizes, itemIndex, counter, onComplete, items, itemCounts, p1 as LazyListScope)
        }
    }
