package com.nornevex.app.ui.ads

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.nornevex.app.data.ads.WebAdManager
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.player.PlayerTestKit
import com.nornevex.app.ui.player.PlayerTestKit.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With web ads on, a live stream's tap goes through the reward ad (the server's ad page,
 * then its countdown) to PlayerActivity, as often as the frequency cap allows.
 */
@RunWith(RobolectricTestRunner::class)
class WebRewardAdActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theAdPageRunsItsCountdownThenOpensThePlayer() {
        PlayerTestKit.configure("ads_web_mode" to true)
        val stream = PlayerTestKit.stream(7, "hls", "media/hls/master.m3u8", 1)

        // What the live list does on a tap: the ad while the cap allows it.
        assertTrue(FirebaseManager.webAdsEnabled() && WebAdManager.shouldShowAd(app, FirebaseManager.webAdsFrequency()))
        val intent = Intent(app, WebRewardAdActivity::class.java)
            .putExtra("stream_json", Gson().toJson(stream)).putExtra("match_title", "Albion vs Norland").putExtra("match_id", 1)
        val ad = Robolectric.buildActivity(WebRewardAdActivity::class.java, intent).setup().get()

        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor(what = "ad page") { find(ad.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(PlayerTestKit.base + "page/ad.html", shadowOf(find(ad.window.decorView)!!).lastLoadedUrl)
        assertTrue(PlayerTestKit.hasText("Loading ads..."))

        // Robolectric's WebView loads nothing; the page reports itself loaded, which starts the
        // 5 s countdown.
        val webView = find(ad.window.decorView)!!
        shadowOf(webView).webViewClient.onPageFinished(webView, PlayerTestKit.base + "page/ad.html")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4_500))
        assertEquals(null, shadowOf(app).nextStartedActivity)
        var player: Intent? = null
        waitFor(fakeMs = 2_000, what = "player") { shadowOf(app).nextStartedActivity?.also { player = it } != null }
        assertEquals(PlayerActivity::class.java.name, player!!.component!!.className)
        assertTrue(player!!.getStringExtra("streams_json")!!.contains("master.m3u8"))
        assertEquals(1, player!!.getIntExtra("match_id", 0))
        assertTrue(ad.isFinishing)
    }

    @Test
    fun frequencyCapAllowsTheConfiguredCountPerWindow() {
        PlayerTestKit.configure()
        val prefs = app.getSharedPreferences("ads_pref", 0)
        // Server config: 3 ads per 1 hour.
        repeat(3) { assertTrue(WebAdManager.shouldShowAd(app, 3)) }
        assertFalse(WebAdManager.shouldShowAd(app, 3))
        // Once the hour has passed a new window opens.
        prefs.edit().putLong("window_start_time", System.currentTimeMillis() - 3_600_001L).commit()
        assertTrue(WebAdManager.shouldShowAd(app, 3))
        // A frequency below 1 still allows one per window; an interval of 0 lifts the cap.
        prefs.edit().clear().commit()
        assertTrue(WebAdManager.shouldShowAd(app, 0))
        assertFalse(WebAdManager.shouldShowAd(app, 0))
        PlayerTestKit.configure("ads_web_interval_time" to 0)
        assertTrue(WebAdManager.shouldShowAd(app, 0))
    }
}
