package com.nornevex.app.ui.tv.screen

import com.nornevex.app.data.model.MatchItem

// Maps an index to the content type of the item at that index.
private fun liveItemsContentTypeAdapter(contentType: (MatchItem) -> Any?, items: List<MatchItem>): (Int) -> Any? {
    // index must lie within items; a null content type is returned as is.
    return { index -> contentType(items[index]) }
}
