/*
 * Zero-argument callback, private to this file, that opens the stream for one captured match with
 * the captured context.
 */
package com.nornevex.app.ui.compose

import android.content.Context
import com.nornevex.app.data.model.MatchItem

private class OpenMatchStreamAction(private val context: Context, private val match: MatchItem) :
    () -> Unit {
    override fun invoke() {
        openMatchStream(context, match)
    }
}
