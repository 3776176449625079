package com.nornevex.app.ui.playlist

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import e2.c_2
import e2.e
import e2.f_2

/**
 * Key handler for the search field that leaves search mode on certain keys.
 */
private class SearchKeyHandler(
    private val focusManager: FocusManager,
    private val searchActive: MutableState<Boolean>
) : (c_2) -> Boolean {
    /**
     * Unwraps event.a to the platform KeyEvent and handles that.
     */
    override fun invoke(event: c_2): Boolean = handle(event.a)

    // Back, D-pad up and D-pad down leave the search field
    fun handle(event: KeyEvent): Boolean = when (f_2.c(event)) {
        // Only events whose f_2.c value is e.c are consumed; every other event returns false and
        // is passed on.
        e.c -> when (event.keyCode) {
            4, 19, 20 -> {
                searchActive.value = false
                focusManager.clearFocus(false)
                // Returning true consumes the key so other handlers do not also act on it.
                true
            }
            else -> false
        }
        else -> false
    }
}
