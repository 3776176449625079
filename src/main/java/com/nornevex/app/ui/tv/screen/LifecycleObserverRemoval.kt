/*
 * Wraps removal of a lifecycle observer as a DisposableEffectResult, so a DisposableEffect can
 * return it.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Detaches [observer] from [owner]'s lifecycle on dispose. */
private class LifecycleObserverRemoval(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Runs when the effect leaves composition or restarts; without it the owner keeps
        // notifying the observer.
        owner.lifecycle.removeObserver(observer)
    }
}
