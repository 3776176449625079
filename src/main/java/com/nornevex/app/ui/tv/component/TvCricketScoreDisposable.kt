/*
 * As a DisposableEffect result, it stops the cricket view model's repo from watching when the
 * effect is disposed.
 */
package com.nornevex.app.ui.tv.component

import androidx.compose.runtime.DisposableEffectResult
import com.nornevex.app.cricket.CricketLiveScoreVm

class TvCricketScoreDisposable(private val vm: CricketLiveScoreVm) : DisposableEffectResult {
    override fun dispose() { vm.repo.stopWatching() }
}
