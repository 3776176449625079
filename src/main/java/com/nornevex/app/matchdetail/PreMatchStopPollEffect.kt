package com.nornevex.app.matchdetail

import androidx.compose.runtime.DisposableEffectResult

/** Stops the live poll when disposed. */
class PreMatchStopPollEffect(
    private val vm: PreMatchVm
) : androidx.compose.runtime.DisposableEffectResult {
    /**
     * Runs when the effect leaves composition, so the live poll stops.
     */
    override fun dispose() { vm.stopLivePoll() }
}
