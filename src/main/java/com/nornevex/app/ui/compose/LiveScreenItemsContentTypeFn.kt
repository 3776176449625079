/*
 * Adapts a per-match content type function to lazy list indexes by reading the match at each
 * position.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.MatchItem

class LiveScreenItemsContentTypeFn(
    private val contentType: (MatchItem) -> Any?,
    private val items: List<MatchItem>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
