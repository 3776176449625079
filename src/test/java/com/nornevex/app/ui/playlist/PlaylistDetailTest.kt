package com.nornevex.app.ui.playlist

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.compose.ComposeProbe
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A playlist's M3U from the local server, by group, opened through the player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlaylistDetailTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    private fun playlistUrl(): String {
        ComposeProbe.pointAtServer()
        return runBlocking { AppRepository().getChannels() }.playlists.single().m3u_url
    }

    @Test
    fun playlistGroupsFilterAndPlay() {
        val url = playlistUrl()
        val intent = Intent().putExtra("playlist_name", "Free Sports Mix").putExtra("playlist_url", url)
        val activity = Robolectric.buildActivity(PlaylistDetailActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(activity)[PlaylistDetailViewModel::class.java]
        val screen = ComposeProbe(activity)
        screen.waitFor("playlist") { vm.channels.value.orEmpty().isNotEmpty() }
        screen.waitForText("Free Sports Mix")
        screen.waitForText("Sports (2)")
        screen.waitForText("Mix Sports One")

        screen.click("News (2)")
        screen.waitFor("News group") { "Mix Business" in screen.texts() && "Mix Sports One" !in screen.texts() }

        screen.click("Mix Business")
        val started = screen.nextStarted()!!
        assertEquals("com.nornevex.app.ui.player.PlayerActivity", started.component!!.className)
        assertEquals("Mix Business", started.getStringExtra("match_title"))
        val streams = Gson().fromJson(started.getStringExtra("streams_json"), Array<Stream>::class.java)
        assertEquals(listOf(vm.channels.value!!.first { it.name == "Mix Business" }.url), streams.map { it.stream_url })
    }

    @Test
    fun m3uParsingGroupsNumbersAndHeaderOptions() {
        val url = playlistUrl()
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val vm = PlaylistDetailViewModel(activity.application)
        val probe = ComposeProbe(activity)
        vm.loadM3u(url)
        probe.waitFor("parsed") { vm.channels.value.orEmpty().size == 4 }
        val chs = vm.channels.value!!
        assertEquals(listOf("Mix Sports One", "Mix Sports Two", "Mix News", "Mix Business"), chs.map { it.name })
        assertEquals(listOf("1", "2", "3", "4"), chs.map { it.channelNumber })
        assertEquals(listOf("Sports", "News"), vm.groups.value)
        assertEquals(mapOf("Sports" to 2, "News" to 2), vm.groupCounts.value)
        // An #EXTVLCOPT user agent travels on the URL after "|" for the player.
        assertEquals(listOf(false, true, false, true), chs.map { it.url.endsWith("|User-Agent=NornevexLocal%2F1.0") })

        // Favourites-only overrides the group; the search and sort still apply.
        vm.toggleFavourite(chs[3].url)
        vm.toggleFavourite(chs[1].url)
        vm.setGroup("News")
        vm.setFavouritesOnly(true)
        assertEquals(listOf("Mix Sports Two", "Mix Business"), vm.channels.value!!.map { it.name })
        vm.setSortOrder(SortOrder.NAME)
        assertEquals(listOf("Mix Business", "Mix Sports Two"), vm.channels.value!!.map { it.name })
        vm.setQuery("SPORTS")
        assertEquals(listOf("Mix Sports Two"), vm.channels.value!!.map { it.name })
    }
}
