/*
 * Calls stopWatching on the view model's repo when Compose disposes the owning effect.
 */
package com.nornevex.app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.nornevex.app.cricket.CricketLiveScoreVm

class CricketFeedDisposable(private val vm: CricketLiveScoreVm) : DisposableEffectResult {
    override fun dispose() {
        vm.repo.stopWatching()
    }
}
