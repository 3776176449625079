package com.nornevex.app.ui.compose

/**
 * Default `contentType` for the second grid's items in [ChannelsScreen]; always null.
 */
object ChannelsSecondGridDefaultKey : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Returns null whatever item it is given.
        return null
    }
}
