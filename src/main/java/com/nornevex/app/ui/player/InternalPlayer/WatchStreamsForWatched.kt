package com.nornevex.app.ui.player.InternalPlayer

import com.nornevex.app.data.model.Stream
import com.nornevex.app.matchdetail.MatchLinksRepository
import kotlinx.coroutines.flow.collectLatest

/**
 * Fills the stream list from the watched match's links while the list is still
 * empty and the match has not ended, then sets up the streams.
 */
internal suspend fun InternalPlayerActivity.watchStreamsForWatched(
    repo: MatchLinksRepository,
    title: String,
    matchId: Int
) {
    repo.streamsForWatched.collectLatest { entities ->
        if (matchEndedState) return@collectLatest
        // Skipped once streamListState holds entries, so later emissions never replace streams
        // that are already set up.
        if (streamListState.isNotEmpty()) return@collectLatest
        // An empty emission leaves the current list untouched instead of clearing it.
        if (entities.isEmpty()) return@collectLatest
        streamList = entities.map { entity ->
            Stream(
                entity.id,
                matchId,
                entity.title,
                entity.type,
                entity.url,
                null,
                null,
                null,
                entity.position
            )
        }
        setupStreams(title)
    }
}
