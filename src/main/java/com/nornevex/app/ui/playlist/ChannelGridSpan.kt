/*
 * Adapts a per-channel span function to the index-based form a lazy grid expects, passing the span
 * scope through unchanged. An index outside items throws.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.nornevex.app.data.model.M3uChannel

internal class ChannelGridSpan(
    private val span: (LazyGridItemSpanScope, M3uChannel) -> GridItemSpan,
    private val items: List<M3uChannel>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(lazyGridItemSpanScope, items[index])
}
