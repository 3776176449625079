package com.nornevex.app.ui.compose

/**
 * Default `contentType` for the category grid items in [ChannelsScreen]; always null.
 */
object ChannelsGridDefaultKey : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Ignores its argument and returns null for every item.
        return null
    }
}
