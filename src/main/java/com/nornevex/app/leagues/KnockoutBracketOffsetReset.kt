/*
 * Shifts the bracket horizontally so round focusRound lines up near the left edge, keeping the
 * current scale and the vertical offset.
 */
package com.nornevex.app.leagues

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

private class KnockoutBracketOffsetReset(
    private val density: Density,
    private val focusRound: Int,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>
) {
    fun reset() {
        val cardWidth = with(density) { (focusRound * 220f).dp.toPx() }
        val pad = with(density) { 16.dp.toPx() }
        // Example: focusRound 2 and scale 0.5 give 440dp of card width, scaled to 220dp, so x =
        // 16dp − 220dp = −204dp, in pixels.
        val newX = pad - (cardWidth * scale.value)
        offset.value = Offset(newX, offset.value.y)
    }
}
