package com.nornevex.app.ui.search

import com.nornevex.app.data.model.MatchItem

// Maps a lazy-list index to the key of the match at that position.
internal fun SearchMatchItemKey(
    key: (MatchItem) -> Any,
    items: List<MatchItem>,
): (Int) -> Any = { key(items[it]) }
