/*
 * Click action that opens the captured channel by calling openM3uChannel with the flag set to
 * false.
 */
package com.nornevex.app.ui.playlist

import android.content.Context
import com.nornevex.app.data.model.M3uChannel

internal class OpenChannelAction(
    private val context: Context,
    private val channel: M3uChannel
) : () -> Unit {
    override fun invoke() {
        openM3uChannel(context, channel, false)
    }
}
