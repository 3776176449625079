package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.MatchItem

// Default content type for the match list items: none.
object LiveScreenItemsNoKey : (MatchItem) -> Any? {
    /**
     * Returning null puts every match in one shared content type.
     */
    override fun invoke(p1: MatchItem): Any? = null
}
