/*
 * When the effect is disposed, it calls stopWatching on the football view model's repo.
 */
package com.nornevex.app.ui.tv.component

import androidx.compose.runtime.DisposableEffectResult
import com.nornevex.app.livescore.LiveScoreViewModel

class TvFootballDisposable(private val vm: LiveScoreViewModel) : DisposableEffectResult {
    override fun dispose() { vm.repo.stopWatching() }
}
