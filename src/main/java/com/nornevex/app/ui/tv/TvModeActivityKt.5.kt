package com.nornevex.app.ui.tv

import com.nornevex.app.data.model.Category
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.Stream

/**
 * A category with no channels adds no row and no header name.
 */
private fun buildRows(categories: List<Category>, catIndex: Int): List<TvRow> {
    val cats = if (catIndex == -1) {
        categories
    } else {
        // An out-of-range index yields no rows instead of throwing.
        // -1 selects all categories.
        listOfNotNull(categories.getOrNull(catIndex))
    }
    val out = mutableListOf<TvRow>()
    // Numbering starts at 1 and runs on across categories, so with three channels per category the
    // second category gets 4 to 6.
    var n = 0
    // Categories and channels are each ordered by position, not by list order.
    cats.sortedBy { it.position }.forEach { c ->
        // Only the first channel of each category carries the category name.
        var first = true
        c.channels.sortedBy { it.position }.forEach { ch ->
            out.add(TvRow(++n, ch, if (first) c.name else null))
            first = false
        }
    }
    return out
}

/**
 * Adapts a [Channel]'s streams to the [Stream] shape. Only id, title,
 * stream_url and position are taken from the channel stream; the rest
 * are defaulted.
 */
internal fun channelToStreams(channel: Channel): List<Stream> {
    return channel.streams.map { cs ->
        Stream(
            id = cs.id,
            server_id = 0,
            title = cs.title,
            type = "hls",
            stream_url = cs.stream_url,
            headers = null,
            logo_url = null,
            epg_channel_id = null,
            position = cs.position,
        )
    }
}
