package com.nornevex.app.ui.tv.screen

// Maps an index to the content type of the item at that index.
private fun statusItemsContentTypeAdapter(contentType: (Int) -> Any?, items: List<Int>): (Int) -> Any? {
    // index must lie within items, or items[index] throws.
    return { index -> contentType(items[index]) }
}
