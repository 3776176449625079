/*
 * When Compose disposes the effect returning this result, it calls stopWatching on the repo.
 */
package com.nornevex.app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.nornevex.app.cricket.CricketLiveScoreVm

class LiveMinuteDisposable(private val cvm: CricketLiveScoreVm) : DisposableEffectResult {
    override fun dispose() {
        cvm.repo.stopWatching()
    }
}
