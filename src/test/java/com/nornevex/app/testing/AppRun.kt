package com.nornevex.app.testing

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app run as the system runs it: starts an activity, then every activity the app starts in
 * turn, and hands a finished activity's result back to the one that started it for a result.
 * Intents for other apps (a browser, the installer, Telegram) are kept in [outside].
 */
class AppRun {
    private val stack = ArrayDeque<Pair<Activity, Intent>>()
    val outside = mutableListOf<Intent>()
    val started = mutableListOf<Intent>()

    val top: Activity? get() = stack.lastOrNull()?.first

    fun start(intent: Intent) {
        started += intent
        val component = intent.component?.takeIf { it.packageName == RuntimeEnvironment.getApplication().packageName }
            ?: return run { outside += intent }
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        stack.addLast(Robolectric.buildActivity(cls, intent).setup().get() to intent)
    }

    /** Runs the main looper for [ms] while background work goes on, following activities. */
    fun settle(ms: Long) = Device.frames(ms) { follow() }

    /** Runs until the top activity is a [cls], failing after [ms]. */
    fun waitFor(cls: Class<out Activity>, ms: Long = 20_000) =
        waitFor("${cls.simpleName} on top", ms) { cls.isInstance(top) }

    /** Runs until some window shows [text], failing after [ms]. */
    fun waitForText(text: String, ms: Long = 20_000) = waitFor("\"$text\"", ms) { ComposeTree.texts().any { it.contains(text) } }

    fun waitFor(what: String, ms: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) settle(100)
        check(cond()) { "$what not reached; visible: ${ComposeTree.texts()}" }
    }

    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.forEach { start(it) }
        while (stack.isNotEmpty() && stack.last().first.isFinishing) {
            val (done, intent) = stack.removeLast()
            val parent = stack.lastOrNull()?.first ?: continue
            val shadow = shadowOf(done)
            // Only an activity started for a result has one to hand back.
            runCatching { shadowOf(parent).receiveResult(intent, shadow.resultCode, shadow.resultIntent) }
        }
        stack.removeAll { it.first.isFinishing }
    }
}
