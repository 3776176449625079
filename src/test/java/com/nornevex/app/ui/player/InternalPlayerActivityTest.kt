package com.nornevex.app.ui.player

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.embed.EmbedWebViewActivity
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.ui.player.PlayerTestKit.click
import com.nornevex.app.ui.player.PlayerTestKit.hasText
import com.nornevex.app.ui.player.PlayerTestKit.playerIntent
import com.nornevex.app.ui.player.PlayerTestKit.stream
import com.nornevex.app.ui.player.PlayerTestKit.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * PlayerActivity routes to the internal player, which plays the local server's HLS and
 * DASH streams, switches between them, picks a rendition from the quality sheet, moves past a
 * failing stream, opens embed pages in the web view and hands external mode to the other app.
 *
 * READY is reached here because Robolectric offers no video decoder: the renditions are parsed
 * and listed but marked unsupported, so no renderer is enabled and no sample (nor ClearKey
 * licence) is ever needed.
 */
@RunWith(RobolectricTestRunner::class)
class InternalPlayerActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun pointAtServer() {
        PlayerTestKit.configure()
    }

    /** Starts PlayerActivity with [streams] and follows it into the player it starts. */
    private fun openPlayer(vararg streams: com.nornevex.app.data.model.Stream): ActivityController<InternalPlayerActivity> {
        Robolectric.buildActivity(PlayerActivity::class.java, playerIntent(PlayerActivity::class.java, *streams)).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InternalPlayerActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(InternalPlayerActivity::class.java, next).setup()
    }

    private fun InternalPlayerActivity.waitReady() =
        waitFor(what = "READY") { player?.playbackState == Player.STATE_READY }

    private fun InternalPlayerActivity.uri() = player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun streamsPlaySwitchAndTheQualitySheetPicksARendition() {
        val c = openPlayer(stream(2, "dash", "media/dash/manifest.mpd", 2), stream(1, "hls", "media/hls/master.m3u8", 1),
            stream(3, "dash", "media/dash/clearkey.mpd", 3, drm = true))
        val a = c.get()
        a.waitReady()
        assertTrue(a.uri().endsWith("hls/master.m3u8"))

        click("S2")
        a.waitReady()
        assertEquals(1, a.selectedIndex)
        assertTrue(a.uri().endsWith("dash/manifest.mpd"))

        click("S3")
        a.waitReady()
        assertTrue(a.uri().endsWith("dash/clearkey.mpd"))

        // The sheet opens over the renditions the manifest lists.
        click("Settings")
        assertTrue(a.showQualitySheet)
        val video = a.player!!.currentTracks.groups.single { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO }
        assertEquals(listOf(360, 720), (0 until video.length).map { video.getTrackFormat(it).height })
        c.destroy()
    }

    @Test
    fun aFailingStreamMovesToTheNext() {
        val c = openPlayer(stream(1, "hls", "media/hls/missing.m3u8", 1), stream(2, "hls", "media/hls/master.m3u8", 2))
        val a = c.get()
        waitFor(what = "fail-over") { a.selectedIndex == 1 }
        a.waitReady()
        assertTrue(a.uri().endsWith("hls/master.m3u8"))
        c.destroy()
    }

    @Test
    fun aYouTubeLinkThatCannotBeResolvedFailsOverToTheNextStream() {
        // The NewPipe stand-in cannot reach youtube.com, so the resolver returns null.
        val c = openPlayer(stream(1, "youtube", "https://www.youtube.com/watch?v=local", 1), stream(2, "hls", "media/hls/master.m3u8", 2))
        val a = c.get()
        waitFor(what = "fail-over") { a.selectedIndex == 1 }
        a.waitReady()
        c.destroy()
    }

    @Test
    fun anEmbedPageOpensInTheWebView() {
        val page = PlayerTestKit.base + "page/embed.html"
        val c = openPlayer(stream(1, "embed", "page/embed.html", 1))
        // Robolectric's WebView loads nothing, so sniffing runs out and the page itself opens.
        var started: android.content.Intent? = null
        waitFor(fakeMs = 25_000, what = "embed activity") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(EmbedWebViewActivity::class.java.name, started!!.component!!.className)
        assertEquals(page, started!!.getStringExtra("embed_url"))

        val embed = Robolectric.buildActivity(EmbedWebViewActivity::class.java, started).setup().get()
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertEquals(page, shadowOf(find(embed.window.decorView)!!).lastLoadedUrl)
        c.destroy()
    }

    @Test
    fun externalModeSendsTheStreamsToTheConfiguredPackage() {
        PlayerTestKit.configure("player_mode" to "external")
        val intent = playerIntent(PlayerActivity::class.java, stream(1, "hls", "media/hls/master.m3u8", 1)).putExtra("match_id", 1)
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.nornevex.player", sent.component!!.packageName)
        assertEquals("com.nornevex.player.player.PlayerActivity", sent.component!!.className)
        assertTrue(sent.getStringExtra("streams_json")!!.contains("master.m3u8"))
        assertEquals("1", sent.getStringExtra("match_id"))
        assertEquals(PlayerTestKit.base, sent.getStringExtra("api_base_url"))
    }
}
