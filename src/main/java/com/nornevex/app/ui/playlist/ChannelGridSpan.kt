package com.nornevex.app.ui.playlist

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.nornevex.app.data.model.M3uChannel

/**
 * Adapts a per-channel span to index form; items must match the grid's list or indices point at
 * the wrong channel.
 */
private class ChannelGridSpan(
    private val span: (LazyGridItemSpanScope, M3uChannel) -> y.b,
    private val items: List<M3uChannel>
) : (LazyGridItemSpanScope, Int) -> y.b {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): y.b =
        span(lazyGridItemSpanScope, items[index])
}
