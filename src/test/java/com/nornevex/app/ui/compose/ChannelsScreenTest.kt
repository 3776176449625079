package com.nornevex.app.ui.compose

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.channels.ChannelsViewModel
import com.nornevex.app.ui.playlist.PlaylistDetailActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Channels by category, favourites and playlists from the local server's channels.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ChannelsScreenTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    private fun open(): Triple<ComponentActivity, ChannelsViewModel, ComposeProbe> {
        // Favourites are stored by stream URL, which the data set's channels share: start empty.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("playlist_detail_prefs", Context.MODE_PRIVATE)
            .edit().clear().commit()
        ComposeProbe.pointAtServer()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[ChannelsViewModel::class.java]
        activity.setContent { KhelfyTheme { ChannelsScreen(vm) } }
        val screen = ComposeProbe(activity)
        screen.waitFor("categories") { vm.categories.value != null }
        return Triple(activity, vm, screen)
    }

    @Test
    fun categoryChannelsFavouritesAndPlay() {
        val (_, vm, screen) = open()
        screen.waitForText("Sports")
        screen.waitForText("News")
        screen.click("Sports")
        screen.waitForText("Nornevex Sports 1")
        screen.waitForText("Arena Live")

        // The first channel's favourite button keeps its first stream's URL.
        screen.click("Add favourite")
        val sports1 = vm.categories.value!!.first { it.name == "Sports" }.channels.first { it.name == "Nornevex Sports 1" }
        assertEquals(setOf(categoryDetailScreenUrlOf(sports1)), vm.favourites.value)
        screen.waitForText("Remove favourite")

        screen.click("Nornevex Sports 1")
        val intent = screen.nextStarted()!!
        assertEquals(PLAYER_ACTIVITY, intent.component!!.className)
        assertEquals("Nornevex Sports 1", intent.getStringExtra("match_title"))
        val streams = Gson().fromJson(intent.getStringExtra("streams_json"), Array<Stream>::class.java)
        assertEquals(sports1.streams.map { it.stream_url }, streams.map { it.stream_url })

        // Back on the categories, the favourites filter shows the one favourite.
        vm.closeCategory()
        screen.waitForText("Favourites (1)")
        screen.click("Favourites (1)")
        // Channels whose first stream is the same URL are favourites together.
        screen.waitFor("favourites only") { "Weather Now" in screen.texts() && "Nornevex Sports 2" !in screen.texts() }
    }

    @Test
    fun playlistCardOpensThePlaylistScreen() {
        val (_, vm, screen) = open()
        val playlist = vm.playlists.value!!.single()
        screen.click(playlist.name)
        val intent = screen.nextStarted()!!
        assertEquals(PlaylistDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(playlist.m3u_url, intent.getStringExtra("playlist_url"))
        assertEquals(playlist.name, intent.getStringExtra("playlist_name"))
    }

    @Test
    fun favouritesFilterByStreamUrl() {
        val (_, vm, _) = open()
        val cats = vm.categories.value!!
        val weather = cats.flatMap { it.channels }.first { it.name == "Weather Now" }
        val sports2 = cats.flatMap { it.channels }.first { it.name == "Nornevex Sports 2" }
        vm.favourites.value!!.forEach(vm::toggleFavourite)
        vm.toggleFavourite(categoryDetailScreenUrlOf(sports2))
        assertEquals(listOf("Nornevex Sports 2"), searchChannels(cats, "", vm.favourites.value!!, favouritesOnly = true).map { it.name })
        // Favourites are kept by first stream URL, so channels sharing it come together.
        vm.toggleFavourite(categoryDetailScreenUrlOf(weather))
        val favs = vm.favourites.value!!
        assertEquals(listOf("Nornevex Sports 1", "Nornevex Sports 2", "Local News 24", "Weather Now"),
            searchChannels(cats, "", favs, favouritesOnly = true).map { it.name })
        // Name search is case-blind and crosses categories.
        assertEquals(listOf("Nornevex Sports 1", "Nornevex Sports 2"), searchChannels(cats, " nornevex ", favs, false).map { it.name })
    }
}
