package com.nornevex.app.ui.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.testing.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Reads and taps a Compose screen through its semantics, as a user sees it; the build has no
 * Compose test library, so this walks the activity's compose roots itself.
 */
class ComposeProbe(private val activity: Activity) {

    init {
        open += this
    }

    private fun roots(v: View = activity.window.decorView): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun textOf(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = nodes().flatMap(::textOf)


    /** Lets the main looper, coroutines on IO and the frame clock move on. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    fun waitFor(what: String = "condition", timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (cond()) return
        }
        throw AssertionError("timed out waiting for $what; visible: ${texts()}")
    }

    fun waitForText(text: String) = waitFor("\"$text\"") { texts().any { it == text } }

    /** Taps the nearest clickable holder of [text]; [last] picks its last appearance on screen. */
    fun click(text: String, last: Boolean = false) {
        val all = nodes().filter { text in textOf(it) }
        val node = (if (last) all.lastOrNull() else all.firstOrNull()) ?: throw AssertionError("no \"$text\" on screen; visible: ${texts()}")
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
        (action as () -> Boolean)()
        step()
    }

    fun type(text: String) {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: throw AssertionError("no text field")
        field.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        step()
    }

    fun nextStarted(): Intent? = shadowOf(activity).nextStartedActivity

    companion object {
        private val open = mutableListOf<ComposeProbe>()

        /**
         * Ends every screen's composition and lets its last frame run: Compose keeps one frame
         * clock for the whole JVM, and a frame left pending when Robolectric resets the looper
         * would stall every later test's recompositions.
         */
        fun closeAll() {
            open.forEach { (it.activity as? ComponentActivity)?.setContent {} }
            open.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        /** Starts the local server (it writes the hosts file first) and points the app's config at it. */
        fun pointAtServer() {
            StubServer.server
            runBlocking { ConfigRepository.fetch() }
        }
    }
}
