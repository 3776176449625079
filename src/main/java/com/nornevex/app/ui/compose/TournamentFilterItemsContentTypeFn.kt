/*
 * Adapts a per-filter content type function to lazy list indexes by reading the filter item at
 * each position.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.FilterItem

class TournamentFilterItemsContentTypeFn(
    private val contentType: (FilterItem) -> Any?,
    private val items: List<FilterItem>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
