package com.nornevex.app.ui.tv.screen

// Default lookup for items(): every item maps to null.
object PinnedListNullKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so this single shared instance serves every list.
     */
    override fun invoke(index: Any?): Any? = null
}
