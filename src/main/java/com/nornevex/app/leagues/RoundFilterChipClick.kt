/*
 * Click action that writes this chip's round string into the shared roundFilter state, which
 * selects that chip.
 */
package com.nornevex.app.leagues

import androidx.compose.runtime.MutableState

internal class RoundFilterChipClick(
    private val round: String,
    private val roundFilter: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        roundFilter.value = round
    }
}
