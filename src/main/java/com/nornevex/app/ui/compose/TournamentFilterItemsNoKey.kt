package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.FilterItem

// Default content type for the tournament filter items: none.
object TournamentFilterItemsNoKey : (FilterItem) -> Any? {
    /**
     * Returning null gives every tournament filter one shared content type.
     */
    override fun invoke(p1: FilterItem): Any? = null
}
