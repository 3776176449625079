package com.nornevex.app.ui.playlist

/**
 * Default per-item lambda for the channel list: yields null for every item.
 */
object PlaylistChannelItemsDefaultKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so any item type, including null, is accepted.
     */
    override fun invoke(item: Any?): Any? = null
}
