package com.nornevex.app.ui.player

import com.nornevex.app.testing.Device
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.testing.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Drives the player screens without compose ui-test: the fake clock is advanced in small steps
 * (ExoPlayer's playback thread runs on it) and composed nodes are found through the roots Compose
 * reports as it creates them.
 */
object PlayerTestKit {
    val base: String get() = StubServer.server.baseUrl
    private val roots = mutableListOf<ViewRootForTest>()

    init {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
    }

    /** The server's config with [fields] replaced, loaded the way a cached config is. */
    fun configure(vararg fields: Pair<String, Any>) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The server writes the Remote Config file naming itself when it starts.
        StubServer.server
        runBlocking { ConfigRepository.fetch() }
        val prefs = app.getSharedPreferences("khelfy_config_cache", 0)
        val doc = JsonParser.parseString(prefs.getString("config_json", null)).asJsonObject
        fields.forEach { (k, v) -> doc.getAsJsonObject("config").add(k, Gson().toJsonTree(v)) }
        prefs.edit().putString("config_json", doc.toString()).commit()
        ConfigRepository.init(app)
    }

    fun stream(id: Int, type: String, path: String, position: Int, drm: Boolean = false) = Stream(
        id, 1, "S$id", type, if (path.startsWith("http")) path else base + path,
        if (drm) "clearkey" else null, if (drm) "6e6f726e657665786c6f63616c6b6964" else null,
        if (drm) "6e6f726e657665786c6f63616c6b6579" else null, position,
    )

    fun playerIntent(cls: Class<*>, vararg streams: Stream): Intent =
        Intent(ApplicationProvider.getApplicationContext(), cls)
            .putExtra("streams_json", Gson().toJson(streams.toList()))
            .putExtra("match_title", "Albion vs Norland")

    /** Advances the fake clock until [cond] holds, failing after [fakeMs] of it. */
    fun waitFor(fakeMs: Long = 30_000, what: String = "condition", cond: () -> Boolean) {
        var spent = 0L
        while (!cond()) {
            check(spent < fakeMs) { "timed out waiting for $what; on screen: ${nodes().map { it.text() }.filter { it.isNotEmpty() }}" }
            Device.paceFrames()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            spent += 20
            Thread.sleep(2)
        }
    }

    private fun SemanticsNode.text(): String =
        (config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString { it.text } ?: "") +
            (config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString() ?: "")

    fun nodes(): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun hasText(text: String) = nodes().any { it.text().contains(text) }

    /** Clicks the first clickable node whose merged text or description contains [text]. */
    fun click(text: String) {
        val node = nodes().firstOrNull { it.text().contains(text) && SemanticsActions.OnClick in it.config }
            ?: error("no clickable '$text' among ${nodes().map { it.text() }.filter { it.isNotEmpty() }}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Device.paceFrames()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
