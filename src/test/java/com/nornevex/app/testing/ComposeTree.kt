package com.nornevex.app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Reads and drives the Compose screens of every window (activity and popups such as bottom
 * sheets) through their semantics, for tests without compose-ui-test.
 */
object ComposeTree {

    /** The windows that are up (activities, dialogs, sheets, popups), bottom first. */
    fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val instance = wmg.getMethod("getInstance").invoke(null)
        val field = wmg.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    private fun composeViews(windows: List<View> = windows()): List<ViewRootForTest> =
        mutableListOf<ViewRootForTest>().also { out -> windows.forEach { composeViews(it, out) } }

    private fun composeViews(v: View, out: MutableList<ViewRootForTest>) {
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeViews(v.getChildAt(i), out)
    }

    fun nodes(windows: List<View> = windows()): List<SemanticsNode> {
        val views = composeViews(windows)
        // Compose measures and places in the view's draw pass, which Robolectric never runs: a
        // lazy list filled after the first frame would stay unmeasured, its items uncomposed.
        views.filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        views.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun idle() {
        // Frames wait for the clock (see Device), so an endless animation cannot loop forever.
        Device.paceFrames()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        composeViews().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }

    /** Idles the main looper until [cond] holds, failing after [ms]. */
    fun waitUntil(what: String, ms: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; visible: ${texts()}")
    }

    fun waitForText(text: String, ms: Long = 10_000) = waitUntil("\"$text\"", ms) { texts().any { it.contains(text) } }

    /** The innermost clickable node of [windows] whose text (or a descendant's) [matches]. */
    fun clickable(windows: List<View> = windows(), matches: (String) -> Boolean): SemanticsNode? {
        fun owns(n: SemanticsNode): Boolean = n.texts().any(matches) || n.children.any(::owns)
        return nodes(windows).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && owns(it) }
    }

    /** Clicks the innermost clickable node whose text (or a descendant's) is [text]. */
    fun click(text: String) {
        val node = clickable { it == text } ?: fail("nothing clickable with \"$text\"; visible: ${texts()}").let { return }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the first text field of [windows], in their order. */
    fun type(value: String, windows: List<View> = windows()) {
        val node = nodes(windows).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }
}
