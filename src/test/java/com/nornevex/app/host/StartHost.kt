package com.nornevex.app.host

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.view.WindowCallbackWrapper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.testing.AppRun
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.ComposeTree.texts
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host that starts the app the way a user does (README: "Start"); not one of the tests.
 *
 * Starts the local server, launches RouterActivity (as a phone, or with -Dui=tv as a television
 * with a television's screen), follows every activity the app starts and performs the steps of
 * -Dsteps, separated by ';': `tap:TEXT` (clicks the element showing TEXT), `type:TEXT` (types into
 * the text field), `back`, `key:NAME` (presses a KeyEvent.KEYCODE_NAME key), `wait:SECONDS`; each
 * goes to the topmost window first, as on a device. -Dnetwork=off starts it without a connection,
 * -Dextras=KEY=VALUE,... puts string extras on the launch intent and -Dinstalled=PACKAGE:LABEL
 * installs an app first. After the launch and after each step it prints every window showing,
 * topmost first, with its texts, and writes a screenshot to -Dshots (default target/screens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    private val app = AppRun()
    private val shots = File(System.getProperty("shots") ?: "target/screens").apply { mkdirs() }

    @Test
    fun run() {
        println("local server: ${StubServer.server.baseUrl}")
        if (System.getProperty("ui") == "tv") {
            Device.television()
            RuntimeEnvironment.setQualifiers("+w960dp-h540dp-land")
        }
        if (System.getProperty("network") != "off") Device.online()
        val context = ApplicationProvider.getApplicationContext<Context>()
        System.getProperty("installed")?.takeIf { it.isNotBlank() }?.let { install(context, it.substringBefore(':'), it.substringAfter(':')) }

        val launch = Intent(Intent.ACTION_MAIN).setClassName(context, "com.nornevex.app.RouterActivity")
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }
            .forEach { launch.putExtra(it.substringBefore('=').trim(), it.substringAfter('=')) }
        app.start(launch)
        settle(3.0)
        report(0, "start")
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            perform(step)
            settle(1.0)
            report(i + 1, step)
        }
    }

    private fun install(context: Context, pkg: String, label: String) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
    }

    /** Runs the main looper for [seconds] while background work goes on, following activities. */
    private fun settle(seconds: Double) {
        // Robolectric never draws, so nothing lays Compose out between frames: lay it out every
        // 100 ms, or a popup waits for its position until the report reads it.
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        do {
            app.settle(100)
            ComposeTree.idle()
        } while (System.currentTimeMillis() < end)
        app.outside.forEach { println("   -> outside the app: $it") }
        app.outside.clear()
    }

    /**
     * The windows showing, topmost first: the top activity's and those opened over it (dialogs,
     * sheets, popups); an activity below it, or one that has finished, is not showing.
     */
    private fun windows(): List<View> {
        val top = app.top ?: return emptyList()
        val all = ComposeTree.windows()
        return all.drop(all.indexOf(top.window.decorView).coerceAtLeast(0))
            .filter { owner(it)?.isFinishing != true }.reversed()
    }

    /** The activity a window belongs to, through the context it was made with. */
    private fun owner(window: View): Activity? =
        generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
            ?: (callback(window) as? Activity)

    // A dialog's or an activity's window sends its events to the Dialog or Activity it belongs to
    // (AppCompat wraps the activity).
    private fun callback(window: View): Any? = runCatching {
        val callback = (window.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(window) as Window).callback
        (callback as? WindowCallbackWrapper)?.wrapped ?: callback
    }.getOrNull()

    private fun name(window: View): String = (callback(window) ?: window).javaClass.simpleName

    private fun perform(step: String) {
        val windows = windows().ifEmpty { error("no activity is showing") }
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tap(arg)
            "type" -> ComposeTree.type(arg, windows)
            "back" -> press(windows.first(), KeyEvent.KEYCODE_BACK)
            "key" -> press(windows.first(), KeyEvent.keyCodeFromString("KEYCODE_$arg").takeIf { it != KeyEvent.KEYCODE_UNKNOWN } ?: error("unknown key $arg"))
            "wait" -> settle(arg.toDouble())
            else -> error("unknown step $step")
        }
    }

    /** Presses and releases [code] on [window], as a device's key goes to the focused window. */
    private fun press(window: View, code: Int) {
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun tap(text: String) {
        // What is to be tapped may still be coming up: wait for it a while, as a user would.
        var click: (() -> Unit)? = null
        app.waitFor("something showing \"$text\"", 5_000) { click = clickTarget(windows(), text); click != null }
        click!!()
    }

    /** The click on the first element showing [text], topmost window first. */
    private fun clickTarget(windows: List<View>, text: String): (() -> Unit)? {
        for (window in windows) {
            // The exact text first, so that "Northbridge FC" is not its heart's "Follow Northbridge FC".
            val node = ComposeTree.clickable(listOf(window)) { it == text } ?: ComposeTree.clickable(listOf(window)) { it.contains(text) }
            if (node != null) return { node.config[SemanticsActions.OnClick].action!!.invoke() }
            val view = views(window).firstOrNull { it is TextView && it.isShown && it.text.contains(text) }
            if (view != null) return { generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick() }
        }
        return null
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun report(index: Int, step: String) {
        val windows = windows()
        println("== step $index: $step -> ${app.top?.javaClass?.simpleName ?: "no activity"}")
        if (windows.isEmpty()) return
        windows.forEach { window ->
            println("  [${name(window)}]")
            val texts = ComposeTree.nodes(listOf(window)).flatMap { it.texts() } +
                views(window).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            texts.filter { it.isNotBlank() }.forEach { println("   $it") }
        }
        val root = windows.last()
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bottom first, each window where the window manager places it on the screen.
            windows.reversed().forEach { window ->
                val at = Rect()
                val params = window.layoutParams as WindowManager.LayoutParams
                Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, root.width, root.height), params.x, params.y, at)
                canvas.save()
                canvas.translate(at.left.toFloat(), at.top.toFloat())
                window.draw(canvas)
                canvas.restore()
            }
            val file = File(shots, "%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
