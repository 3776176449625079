package com.nornevex.app.ui.tv.screen

// Maps an index to the key of the item at that index.
private fun statusItemsKeyAdapter(key: (Int) -> Any?, items: List<Int>): (index: Int) -> Any? {
    // index must lie within items, or items[index] throws.
    return { index -> key(items[index]) }
}
