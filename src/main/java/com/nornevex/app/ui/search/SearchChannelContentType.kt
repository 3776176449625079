package com.nornevex.app.ui.search

import com.nornevex.app.data.model.Channel

// Maps a lazy-list index to the content type of the channel at that position.
internal fun SearchChannelContentType(
    contentType: (Channel) -> Any?,
    items: List<Channel>,
): (Int) -> Any? = { contentType(items[it]) }
