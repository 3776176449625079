/*
 * Maps a lazy list index to the key of the match at that position, so rows keep their identity.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.MatchItem

class LiveScreenItemsKeyFn(
    private val key: (MatchItem) -> Any,
    private val items: List<MatchItem>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
