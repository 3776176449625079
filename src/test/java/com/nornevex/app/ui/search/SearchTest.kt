package com.nornevex.app.ui.search

import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.compose.ComposeProbe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search over the local server's matches, channels and highlights. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SearchTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    private fun start(): Triple<SearchActivity, SearchViewModel, ComposeProbe> {
        ComposeProbe.pointAtServer()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[SearchViewModel::class.java]
        val screen = ComposeProbe(activity)
        screen.waitFor("data") { vm.isLoading.value == false }
        return Triple(activity, vm, screen)
    }

    @Test
    fun searchShowsResultsAndOpensAChannel() {
        val (activity, vm, screen) = start()
        screen.waitForText("Type at least 2 characters to search")
        screen.type("sports")
        screen.waitFor("channel results") { vm.results.value?.channels?.isNotEmpty() == true }
        val found = vm.results.value!!.channels
        assertEquals(listOf("Nornevex Sports 1", "Nornevex Sports 2"), found.map { it.name })
        // A result opens as from the channels tab.
        openChannelFromSearch(activity, found[1])
        val intent = screen.nextStarted()!!
        assertEquals("com.nornevex.app.ui.player.PlayerActivity", intent.component!!.className)
        val streams = Gson().fromJson(intent.getStringExtra("streams_json"), Array<Stream>::class.java)
        assertEquals(2, streams.size)
    }

    @Test
    fun queriesMatchNamesCaseBlindFromTwoCharacters() {
        val (_, vm, screen) = start()
        vm.setQuery("s")
        assertTrue(vm.results.value!!.isEmpty)
        vm.setQuery("  CEREMONY ")
        screen.waitFor("results") { vm.results.value?.matches?.isNotEmpty() == true }
        assertEquals(listOf("Season Opening Ceremony"), vm.results.value!!.matches.map { it.event?.name })
        vm.setQuery("cricket")
        screen.waitFor("cricket") { vm.results.value?.matches?.let { m -> m.isNotEmpty() && m.all { it.sport?.name == "Cricket" } } == true }
        // The sport name matches matches and highlights but no channel.
        assertTrue(vm.results.value!!.channels.isEmpty())
        assertTrue(vm.results.value!!.highlights.all { it.sport.name == "Cricket" })
    }
}
