package com.nornevex.app.matchdetail

import androidx.compose.runtime.DisposableEffectResult

/** Stops watching live score updates for football matches when disposed. */
class PreMatchStopWatchingEffect(
    private val meta: MatchMeta,
    private val model: LiveScoreCardViewModel
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Stopping is limited to football; other sports leave the repo's watch untouched.
        if (meta.isFootball) model.repo.stopWatching()
    }
}
