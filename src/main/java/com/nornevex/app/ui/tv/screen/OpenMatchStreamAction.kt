/*
 * Wraps opening a match stream as a no-argument callback bound to one context and match.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import com.nornevex.app.data.model.MatchItem

internal class OpenMatchStreamAction(
    private val context: Context,
    private val match: MatchItem
) : () -> Unit {
    override fun invoke() {
        openMatchStream(context, match)
    }
}
