/*
 * Maps a list index to key(items[index]). An index out of range throws.
 */
package com.nornevex.app.ui.tv.component

import com.nornevex.app.data.model.FilterItem

class TvTournamentFilterRowItemsDefault2(private val key: (Any) -> Any, private val items: List<FilterItem>) : (Int) -> Any? {
    override fun invoke(p1: Int) = key(items[p1])
}
