package com.nornevex.app.ui.search

import com.nornevex.app.data.model.HighlightItem

// Maps a lazy-list index to the key of the highlight at that position.
internal fun SearchHighlightItemKey(
    key: (HighlightItem) -> Any,
    items: List<HighlightItem>,
): (Int) -> Any = { key(items[it]) }
