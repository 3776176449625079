package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Callable `span` lambda for the second grid in [ChannelsScreen]. */
class ChannelsSecondGridSpan(
    /** Span mapper from app code. */
    private val block: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Resolves the index against the snapshot, so it must stay within items. Block receives
        // the item.
        return block(span, items[index])
    }
}
