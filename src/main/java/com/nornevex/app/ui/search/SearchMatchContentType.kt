package com.nornevex.app.ui.search

import com.nornevex.app.data.model.MatchItem

// Maps a lazy-list index to the content type of the match at that position.
internal fun SearchMatchContentType(
    contentType: (MatchItem) -> Any?,
    items: List<MatchItem>,
): (Int) -> Any? = { contentType(items[it]) }
