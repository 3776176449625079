/*
 * Click action that makes its own index the focused knockout round by writing focusRound.
 */
package com.nornevex.app.leagues

import androidx.compose.runtime.MutableState

internal class KnockoutRoundChipClick(
    private val index: Int,
    private val focusRound: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        focusRound.value = index
    }
}
