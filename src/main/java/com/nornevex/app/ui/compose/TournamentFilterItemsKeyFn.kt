/*
 * Gives the lazy list a key for each index, taken from the filter item stored there.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.FilterItem

class TournamentFilterItemsKeyFn(
    private val key: (FilterItem) -> Any,
    private val items: List<FilterItem>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
