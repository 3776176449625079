package com.nornevex.app.ui.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Drives TV screens under Robolectric: runs the main looper on a moving clock and reads Compose. */
object TvUi {

    /**
     * Frames only when the test moves the clock. Otherwise an endless animation (the splash's
     * progress bar, a spinner) asks for the next frame from inside each frame, and every idle of
     * the looper runs forever.
     */
    fun pauseFrames() {
        // NetworkUtils asks for an internet capability, which Robolectric's network lacks.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        ShadowChoreographer.setPostFrameCallbackDelay(16)
    }

    /** Runs the main looper (clock included) until [done] holds; background work keeps going. */
    fun waitUntil(seconds: Int = 40, what: String = "condition", state: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
    }

    /** Lets [millis] of app time pass on the main looper. */
    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun all(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    fun texts(activity: Activity): List<String> = all(activity).flatMap { it.texts() }

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    /** Clicks the clickable element whose merged texts contain [text]. */
    fun tap(activity: Activity, text: String) {
        val node = all(activity).firstOrNull { n ->
            n.config.contains(SemanticsActions.OnClick) && n.texts().any { it.contains(text) }
        } ?: error("nothing clickable shows \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The activities started since the last call, oldest first. */
    fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList()
    }
}
