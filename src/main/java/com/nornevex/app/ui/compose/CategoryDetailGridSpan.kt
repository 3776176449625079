package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Callable `span` lambda for the category detail grid in [CategoryDetailScreen]. */
class CategoryDetailGridSpan(
    /** Span mapper from app code. */
    private val block: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    /** Item snapshot for index lookups. */
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Looks the index up in the captured snapshot and passes the item, not the index, to
        // block. An index beyond items throws.
        return block(span, items[index])
    }
}
