/*
 * Maps a list index to contentType(items[index]). An index out of range throws.
 */
package com.nornevex.app.ui.tv.component

import com.nornevex.app.data.model.FilterItem

class TvTournamentFilterRowItemsDefault3(private val contentType: (Any?) -> Any?, private val items: List<FilterItem>) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
