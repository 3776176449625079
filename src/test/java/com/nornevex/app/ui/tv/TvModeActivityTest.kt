package com.nornevex.app.ui.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TV mode tunes the channel it was opened with; number entry, channel up and the rail
 * change channel; the controls play, pause, seek and mute the one player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class TvModeActivityTest {

    @Test
    fun surfingChangesChannelAndTheControlsDriveThePlayer() {
        StubServer.server
        Device.online()
        Device.television()
        runBlocking { ConfigRepository.fetch() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TvModeActivity::class.java)
            .putExtra(TvModeActivity.EXTRA_CHANNEL_ID, 12)
        // Seen here: when TvModeActivity (which builds its ExoPlayer in onCreate) is the first
        // window of the test JVM, its first frame never comes; a window shown before starts them.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val controller = Robolectric.buildActivity(TvModeActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = activity.controller.player
        fun tuned(url: String, overlay: String) {
            ComposeTree.waitUntil(overlay) {
                activity.currentStream?.stream_url?.endsWith(url) == true && ComposeTree.texts().contains(overlay)
            }
        }

        // Channel 2 of the data set; its first stream is the DASH one.
        tuned("dash/manifest.mpd", "2  Nornevex Sports 2")
        ComposeTree.waitUntil("ready", 20_000) { player.playbackState == Player.STATE_READY }

        // Digits typed on the remote tune once the entry pauses.
        activity.onKeyDown(KeyEvent.KEYCODE_4, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4))
        tuned("hls/master.m3u8", "4  Local News 24")
        // The rail: the last channel, then channel up wraps round to the first.
        ComposeTree.click("Weather Now")
        tuned("hls/master.m3u8", "5  Weather Now")
        activity.onKeyDown(KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        tuned("hls/master.m3u8", "1  Nornevex Sports 1")
        ComposeTree.waitUntil("ready", 20_000) { player.playbackState == Player.STATE_READY }

        // Fullscreen shows the controls.
        ComposeTree.click("Fullscreen")
        ComposeTree.waitForText("Mute")
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        assertFalse(player.playWhenReady)
        ComposeTree.click("Forward")
        // The 4 s stream clamps a 10 s step at its end.
        assertTrue(player.currentPosition > 3_000L)
        ComposeTree.click("Rewind")
        assertEquals(0L, player.currentPosition)
        ComposeTree.click("Mute")
        assertEquals(0f, player.volume)
        ComposeTree.waitForText("Unmute")
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        assertTrue(player.playWhenReady)
        controller.destroy()
    }
}
