package com.nornevex.app.ui.search

import com.nornevex.app.data.model.HighlightItem

// Maps a lazy-list index to the content type of the highlight at that position.
internal fun SearchHighlightContentType(
    contentType: (HighlightItem) -> Any?,
    items: List<HighlightItem>,
): (Int) -> Any? = { contentType(items[it]) }
