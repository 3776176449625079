package com.nornevex.app.ui.search

import com.nornevex.app.data.model.Channel

// Maps a lazy-list index to the key of the channel at that position.
internal fun SearchChannelItemKey(
    key: (Channel) -> Any,
    items: List<Channel>,
): (Int) -> Any = { key(items[it]) }
