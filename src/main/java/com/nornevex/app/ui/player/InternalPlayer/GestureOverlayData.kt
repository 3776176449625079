package com.nornevex.app.ui.player.InternalPlayer

/**
 * The timestamp key makes otherwise identical overlays unequal across milliseconds.
 */
data class GestureOverlayData(
    val iconRes: Int,
    val title: String,
    val value: String,
    val key: Long = System.currentTimeMillis() // Defaults to the creation time
)
