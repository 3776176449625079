package com.nornevex.app.util

import android.app.Application
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.player.PlayerTestKit.waitFor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job B2: a notification's match_id is fetched from match_for_app and opens that match's player. */
@RunWith(RobolectricTestRunner::class)
class NotificationMatchLauncherTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun streamsOf(json: String?): List<Stream> = Gson().fromJson(json, object : TypeToken<List<Stream>>() {}.type)

    @Test
    fun aMatchIdOpensThatMatchInThePlayer() {
        // The server writes the Remote Config file naming itself when it starts.
        StubServer.server
        runBlocking { ConfigRepository.fetch() }
        // ServiceLocator's client was built at app start, before any config (see report), so the
        // same API is built here on the fetched base URL with the app's JSON converter.
        val api = Retrofit.Builder().baseUrl(ApiConfig.baseUrl())
            .addConverterFactory(ServiceLocator.json.asConverterFactory("application/json".toMediaType()))
            .build().create(MatchForAppApi::class.java)
        val match = runBlocking { api.get(1) }.match!!
        launchPlayerForMatch(app, match)

        val toPlayer = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, toPlayer.component!!.className)
        assertEquals(1, toPlayer.getIntExtra("match_id", 0))
        assertEquals("${match.team1Name} vs ${match.team2Name}", toPlayer.getStringExtra("match_title"))
        assertEquals(listOf("hls", "dash", "dash"), streamsOf(toPlayer.getStringExtra("streams_json")).map { it.stream_type })

        Robolectric.buildActivity(PlayerActivity::class.java, toPlayer).setup()
        val toInternal = shadowOf(app).nextStartedActivity
        assertEquals(match.team1Name, toInternal.getStringExtra("team_a_name"))
        // The panel below the video runs endless animations (the event countdown's ticker).
        Device.paceFrames()
        val c = Robolectric.buildActivity(InternalPlayerActivity::class.java, toInternal).setup()
        waitFor(what = "READY") { c.get().player?.playbackState == Player.STATE_READY }
        c.destroy()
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
