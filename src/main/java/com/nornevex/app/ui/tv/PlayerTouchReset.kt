package com.nornevex.app.ui.tv

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.PlayerView

/** Removes the player view's touch listener when the effect is disposed. */
internal class PlayerTouchReset(
    private val playerView: PlayerView,
) : DisposableEffectResult {
    override fun dispose() {
        // Clearing the listener means touches no longer reach a disposed handler.
        playerView.setOnTouchListener(null)
    }
}
