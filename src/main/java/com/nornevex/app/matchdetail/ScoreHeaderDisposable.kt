/*
 * Serves as a DisposableEffect result that stops the live score repository watching when the
 * effect is disposed.
 */
package com.nornevex.app.matchdetail

import androidx.compose.runtime.DisposableEffectResult

class ScoreHeaderDisposable(
    private val liveScoreVm: LiveScoreCardViewModel,
) : DisposableEffectResult {
    override fun dispose() = liveScoreVm.repo.stopWatching()
}
