package com.nornevex.app.ui.playlist

/**
 * A content-type function that ignores its argument and always returns null.
 */
internal object ChannelGridDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
