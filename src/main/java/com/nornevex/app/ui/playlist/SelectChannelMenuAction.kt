/*
 * Menu counterpart of SelectChannelAction: it writes its channel into the shared state so that
 * channel becomes the selected one.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.runtime.MutableState
import com.nornevex.app.data.model.M3uChannel

internal class SelectChannelMenuAction(
    private val channel: M3uChannel,
    private val selectedChannel: MutableState<M3uChannel?>
) : () -> Unit {
    override fun invoke() {
        selectedChannel.value = channel
    }
}
