package com.nornevex.app.ui.tv

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The TV web view loads the address it is given; back with no history closes it. */
@RunWith(RobolectricTestRunner::class)
class TvWebViewActivityTest {

    @Test
    fun loadsTheGivenPageAndBackCloses() {
        Device.online()
        Device.television()
        val url = StubServer.server.baseUrl + "page/cricket-scores.html"
        val intent = Intent(ApplicationProvider.getApplicationContext(), TvWebViewActivity::class.java)
            .putExtra("tv_web_url", "  $url ")
        val activity = Robolectric.buildActivity(TvWebViewActivity::class.java, intent).setup().get()
        ComposeTree.waitUntil("the web view") { activity.webView != null }
        assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
