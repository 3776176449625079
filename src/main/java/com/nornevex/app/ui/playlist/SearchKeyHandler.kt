package com.nornevex.app.ui.playlist

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Key handler for the search field that leaves search mode on certain keys.
 */
internal class SearchKeyHandler(
    private val focusManager: FocusManager,
    private val searchActive: MutableState<Boolean>
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    /**
     * Unwraps the platform KeyEvent and handles that.
     */
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean = handle(event.nativeKeyEvent)

    // Back, D-pad up and D-pad down leave the search field
    fun handle(event: KeyEvent): Boolean = when (androidx.compose.ui.input.key.KeyEvent(event).type) {
        // Only key-down events are consumed; every other event returns false and
        // is passed on.
        KeyEventType.KeyDown -> when (event.keyCode) {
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
