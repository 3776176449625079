/*
 * Click action that asks the view model to toggle a channel's favourite status, keyed by the
 * channel's URL.
 */
package com.nornevex.app.ui.playlist

import com.nornevex.app.data.model.M3uChannel

internal class ToggleFavouriteAction(
    private val viewModel: PlaylistDetailViewModel,
    private val channel: M3uChannel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleFavourite(channel.url)
    }
}
