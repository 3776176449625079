/*
 * Compose disposal result that stops the view model repository's watching when its effect leaves
 * composition.
 */
package com.nornevex.app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import com.nornevex.app.livescore.LiveScoreViewModel

class LiveScreenFootballTeamsRowDispose(private val vm: LiveScoreViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        vm.repo.stopWatching()
    }
}
