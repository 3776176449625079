package com.nornevex.app.ui.tv

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.info.TextInfoActivity
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.ui.tv.screen.TvMoreScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * More opens the legal texts in TextInfoActivity, the score sites, Telegram and the
 * update page in the TV web view, and shows the contact address; its first entry takes focus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1000dp")
class TvMoreScreenTest {

    @Test
    fun entriesOpenTheirPagesAndTheFirstTakesFocus() {
        StubServer.server
        Device.online()
        Device.television()
        runBlocking { ConfigRepository.fetch() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KhelfyTheme(true) { TvMoreScreen() } }
        ComposeTree.waitForText("Privacy Policy")

        // The first entry the config gives (Telegram) holds focus on open.
        ComposeTree.waitUntil("focus on Telegram") {
            ComposeTree.nodes().any { n ->
                n.config.getOrNull(SemanticsProperties.Focused) == true &&
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Telegram" } == true }
            }
        }

        fun opened(entry: String) = ComposeTree.click(entry).let { shadowOf(activity).nextStartedActivity!! }
        fun web(entry: String) = opened(entry).also {
            assertEquals(TvWebViewActivity::class.java.name, it.component!!.className)
        }.getStringExtra("tv_web_url")

        assertEquals(FirebaseManager.telegramUrl, web("Telegram"))
        assertEquals(FirebaseManager.cricketScoreUrl, web("Live Cricket Score"))
        assertEquals(FirebaseManager.footballScoreUrl, web("Live Football Score"))
        assertEquals(FirebaseManager.appUploadUrl, web("App Update"))

        val privacy = opened("Privacy Policy")
        assertEquals(TextInfoActivity::class.java.name, privacy.component!!.className)
        assertEquals("Privacy Policy", privacy.getStringExtra("title"))
        assertEquals(FirebaseManager.privacyText, privacy.getStringExtra("content"))
        assertEquals(FirebaseManager.disclaimerText, opened("Disclaimer").getStringExtra("content"))

        // An e-mail address has no page to open: it shows in a dialog.
        ComposeTree.click("Contact Us")
        ComposeTree.waitForText(FirebaseManager.contactEmail)
        activity.setContent {}
    }
}
