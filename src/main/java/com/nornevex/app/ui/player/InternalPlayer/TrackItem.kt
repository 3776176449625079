/*
 * Pairs a display label with an optional media3 track group and track index.
 */
package com.nornevex.app.ui.player.InternalPlayer

import androidx.media3.common.TrackGroup

internal data class TrackItem(
    val label: String,
    val trackGroup: TrackGroup?,
    val trackIndex: Int?
)
