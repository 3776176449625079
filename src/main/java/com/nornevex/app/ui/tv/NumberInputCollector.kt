/*
 * Collects typed characters from a flow into shared input text for the number pad. Each emission
 * makes the pad visible and appends the character while the text is under four characters.
 */
package com.nornevex.app.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.FlowCollector

/** Shows the number pad and appends each typed character, up to four. */
internal class NumberInputCollector(
    private val padVisibleState: MutableState<Boolean>,
    private val numInputState: MutableState<String>,
) : FlowCollector<Char> {
    override suspend fun emit(value: Char) {
        var padVisible by padVisibleState
        padVisible = true
        val numInput = numInputState
        // A fifth character is dropped rather than replacing an earlier one, but the pad is still
        // shown for it.
        if (numInput.value.length < 4) numInput.value += value
    }
}
