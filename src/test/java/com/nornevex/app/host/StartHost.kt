package com.nornevex.app.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.testing.AppRun
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The host that starts the app the way a user does (README: "Start"); not one of the tests.
 *
 * Starts the local server, launches RouterActivity (as a phone, or with -Dui=tv as a television),
 * follows every activity the app starts and performs the steps of -Dsteps, separated by ';':
 * `tap:TEXT` (clicks the element showing TEXT), `type:TEXT` (types into the text field),
 * `back`, `wait:SECONDS`. -Dnetwork=off starts it without a connection. After the launch and after each step it prints the activity and its
 * visible texts and writes a screenshot to -Dshots (default target/screens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    private val app = AppRun()
    private val shots = File(System.getProperty("shots") ?: "target/screens").apply { mkdirs() }

    @Test
    fun run() {
        println("local server: ${StubServer.server.baseUrl}")
        if (System.getProperty("ui") == "tv") Device.television()
        if (System.getProperty("network") != "off") Device.online()

        val context = ApplicationProvider.getApplicationContext<Context>()
        app.start(Intent(Intent.ACTION_MAIN).setClassName(context, "com.nornevex.app.RouterActivity"))
        settle(3.0)
        report(0, "start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            perform(step)
            settle(1.0)
            report(i + 1, step)
        }
    }

    /** Runs the main looper for [seconds] while background work goes on, following activities. */
    private fun settle(seconds: Double) {
        app.settle((seconds * 1000).toLong())
        app.outside.forEach { println("   -> outside the app: $it") }
        app.outside.clear()
    }

    private fun perform(step: String) {
        val activity = app.top ?: error("no activity is showing")
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tap(activity, arg)
            "type" -> type(activity, arg)
            "back" -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "wait" -> settle(arg.toDouble())
            else -> error("unknown step $step")
        }
    }

    // Compose measures and places in the draw pass, which Robolectric runs only for a screenshot:
    // roots with layout pending are laid out before they are read.
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view.apply { if (hasPendingMeasureOrLayout) measureAndLayoutForTest() })
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun tap(activity: Activity, text: String) {
        val roots = composeRoots(activity.window.decorView)
        val node = roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) && n.texts().any { it.contains(text) } }
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        val view = views(activity.window.decorView).firstOrNull { it is TextView && it.text.contains(text) }
            ?: error("nothing shows \"$text\"")
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun type(activity: Activity, text: String) {
        val node = composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { it.config.contains(SemanticsActions.SetText) } ?: error("no text field")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun report(index: Int, step: String) {
        val activity = app.top
        println("== step $index: $step -> ${activity?.javaClass?.simpleName ?: "no activity"}")
        if (activity == null) return
        val root = activity.window.decorView
        val texts = composeRoots(root).flatMap { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.texts() } } +
            views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        texts.filter { it.isNotBlank() }.forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(shots, "%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
