package com.nornevex.app.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.StartRun
import com.nornevex.app.testing.Device
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A tapped notification starts the app with its match_id, and that match's player opens. */
class NotificationMatchLauncherTest : StartRun() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun streamsOf(json: String?): List<Stream> = Gson().fromJson(json, object : TypeToken<List<Stream>>() {}.type)

    @Test
    fun aTappedNotificationOpensItsMatchInThePlayer() {
        config()
        Device.online()
        // The system starts the launcher activity with the notification's data as string extras.
        startFromRouter { putExtra("match_id", "1"); putExtra("from_notification", "true") }
        run.waitFor(InternalPlayerActivity::class.java, 40_000)
        run.waitForText("Northbridge FC vs Westhaven Athletic")
    }

    /** Deep-link payload rules: defaults for missing fields, blank links dropped, positions filled. */
    @Test
    fun payloadParsingAndStreamPositions() {
        val json = Json { ignoreUnknownKeys = true }
        assertFalse(json.decodeFromString<MatchForAppResponse>("{}").ok)
        val m = json.decodeFromString<MatchForAppResponse>(
            """{"ok":true,"match":{"id":5,"tournament_name":"","content_type":"event","streams":[
              {"id":1,"url":""},{"id":2,"url":"http://a/x.m3u8"},{"id":3,"url":"http://a/y.mpd","stream_type":"dash","position":0}]}}"""
        ).match!!
        assertEquals("hls", m.streams[1].streamType)

        launchPlayerForMatch(app, m)
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("Event", sent.getStringExtra("match_title"))
        assertEquals(listOf(2 to 1, 3 to 2), streamsOf(sent.getStringExtra("streams_json")).map { it.id to it.position })

        // A match without a playable link only says so.
        launchPlayerForMatch(app, m.copy(streams = listOf(StreamLink(id = 9))))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Stream will start soon, stay tuned!", ShadowToast.getTextOfLatestToast())
    }
}
