/*
 * Tracks the most recently resumed activity through a weak reference, and tracks foreground state
 * by counting started activities, exposed as a StateFlow. Both are updated only by the lifecycle
 * callbacks that register installs. Each call to register adds another callback set and counts
 * every start again, so it must run once.
 */
package com.nornevex.app.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.lang.ref.WeakReference

/**
 * Holds the currently-resumed Activity and tracks whether the app is
 * in the foreground.
 *
 * Wired once from [com.nornevex.app.MyApp.onCreate].
 */
object ActivityProvider {
    /**
     * Weak, so a destroyed or collected activity is not kept alive; current then reads null.
     */
    private var currentRef: WeakReference<Activity>? = null

    val current: Activity?
        get() = currentRef?.get()

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentRef = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                // The identity check keeps a newer activity: if A resumes, then B resumes, then A
                // is destroyed, current stays B.
                if (currentRef?.get() === activity) currentRef = null
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) {
                // Going from 0 to 1 started activity marks the app as foreground.
                startedCount++
                _foreground.value = true
            }
            override fun onActivityStopped(activity: Activity) {
                // Clamping means a stop without a matching start leaves 0 rather than -1, so
                // foreground stays false.
                startedCount = (startedCount - 1).coerceAtLeast(0)
                _foreground.value = startedCount > 0
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    // ── Foreground tracking ──────────────────────────────────────────────
    private var startedCount = 0
    /**
     * False until the first onActivityStarted.
     */
    private val _foreground = kotlinx.coroutines.flow.MutableStateFlow(false)
    val foreground: kotlinx.coroutines.flow.StateFlow<Boolean> = _foreground.asStateFlow()
}
