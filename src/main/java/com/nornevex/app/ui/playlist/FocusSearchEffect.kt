/*
 * Requests focus through the given FocusRequester from a suspending caller.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal suspend fun focusSearchEffect(scope: CoroutineScope, searchFocus: FocusRequester) {
    searchFocus.requestFocus()
}
