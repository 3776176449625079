package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the item of [requester] into view; launched from [bringIntoViewOnFocusModifier].
 */
private suspend fun CoroutineScope.bringIntoViewOnFocusAction(requester: BringIntoViewRequester) {
    // This is a suspending call, so it must run inside a coroutine.
    requester.bringIntoView()
}
