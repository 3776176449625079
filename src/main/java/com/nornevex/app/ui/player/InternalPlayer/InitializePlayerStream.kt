package com.nornevex.app.ui.player.InternalPlayer

import com.nornevex.app.data.model.Stream
import com.nornevex.app.youtube.YouTubeResolver

/**
 * Resolves a YouTube URL before initializing the player.
 * Reports a stream failure if YouTube resolution fails.
 */
internal suspend fun InternalPlayerActivity.initializeResolvedStream(url: String, stream: Stream) {
    val resolved = YouTubeResolver.resolve(url)
    // A null result means resolution failed, so the player is never started with the unresolved
    // URL.
    if (resolved != null) {
        initializePlayer(stream.copy(stream_url = resolved))
    } else {
        handleStreamFailure()
    }
}
