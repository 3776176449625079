/*
 * Disposal result that detaches the given lifecycle observer from its owner when the effect leaves
 * composition, so the observer gets no more lifecycle events.
 */
package com.nornevex.app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LiveScreenLifecycleDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
