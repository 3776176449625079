/*
 * Holds search results grouped into match, channel and highlight lists, each empty by default.
 */
package com.nornevex.app.ui.search

import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.MatchItem

data class SearchResults(
    val matches: List<MatchItem> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val highlights: List<HighlightItem> = emptyList(),
) {
    /**
     * True only when all three lists are empty.
     */
    val isEmpty: Boolean get() = matches.isEmpty() && channels.isEmpty() && highlights.isEmpty()
}
