package com.nornevex.app.ui.tv.screen

import com.nornevex.app.data.model.MatchItem

// Maps an index to the key of the item at that index.
private fun liveItemsKeyAdapter(key: (MatchItem) -> Any?, items: List<MatchItem>): (index: Int) -> Any? {
    // items[index] throws if index is outside items; a null key is passed through unchanged.
    return { index -> key(items[index]) }
}
