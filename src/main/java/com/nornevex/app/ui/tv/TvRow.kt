/*
 * Numbered channel entry with an optional category title.
 */
package com.nornevex.app.ui.tv

import com.nornevex.app.data.model.Channel

internal data class TvRow(
    val number: Int,
    val channel: Channel,
    val categoryTitle: String?
) {
    /**
     * Recomputed on each read from the channel's streams.
     */
    val hasStream: Boolean get() = channel.streams.isNotEmpty()
}
