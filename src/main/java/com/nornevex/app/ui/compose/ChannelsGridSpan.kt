package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Callable `span` lambda for the category grid in [ChannelsScreen]. */
class ChannelsGridSpan(
    /** Span mapper from app code. */
    private val block: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Hands block the item at index rather than the index itself. Out-of-range indexes throw
        // IndexOutOfBoundsException.
        return block(span, items[index])
    }
}
