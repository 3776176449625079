package com.nornevex.app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.MatchType
import com.nornevex.app.data.model.Sport
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.model.Team
import com.nornevex.app.data.model.Tournament
import com.nornevex.app.ui.highlights.HighlightsViewModel
import com.nornevex.app.ui.theme.KhelfyTheme
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The highlights tab against the local server's highlights.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HighlightsScreenTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    private fun title(h: HighlightItem) = "${h.team1.name} vs ${h.team2.name}"

    @Test
    fun highlightsListFilterAndPlay() {
        ComposeProbe.pointAtServer()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[HighlightsViewModel::class.java]
        activity.setContent { KhelfyTheme { HighlightsScreen(vm) } }
        val screen = ComposeProbe(activity)
        screen.waitFor("highlights") { !vm.highlights.value.isNullOrEmpty() }
        val all = vm.highlights.value!!
        all.forEach { screen.waitForText(title(it)) }

        // A sport chip keeps that sport's highlights only.
        val sports = highlightSports(all)
        if (sports.size > 1) {
            val sport = sports.last()
            screen.click(sport)
            screen.waitFor("only $sport") { all.all { h -> (title(h) in screen.texts()) == (h.sport.name == sport) } }
            screen.click("All")
        }

        val first = all.first()
        screen.click(title(first))
        val intent = screen.nextStarted()!!
        assertEquals(PLAYER_ACTIVITY, intent.component!!.className)
        val streams = Gson().fromJson(intent.getStringExtra("streams_json"), Array<Stream>::class.java)
        assertEquals(first.video_urls, streams.map { it.stream_url })
        assertEquals(first.video_titles, streams.map { it.title })
    }

    @Test
    fun streamsComeFromTheLinksWithTitlesOrNumbers() {
        fun item(url: String, urls: List<String>, titles: List<String>) = HighlightItem(
            7, 1, url, urls, titles, team1 = Team(name = "A"), team2 = Team(name = "B"),
            tournament = Tournament(), sport = Sport(name = "Football"), match_type = MatchType(),
        )
        assertEquals(listOf("Highlights"), highlightStreams(item("u", emptyList(), emptyList())).map { it.title })
        assertEquals(emptyList<Stream>(), highlightStreams(item("", emptyList(), emptyList())))
        val two = highlightStreams(item("u", listOf("x", "y"), listOf("Goals", "")))
        assertEquals(listOf("x", "y"), two.map { it.stream_url })
        assertEquals(listOf("Goals", "Link 2"), two.map { it.title })
        val sports = listOf(item("u", emptyList(), emptyList()), item("u", emptyList(), emptyList()).copy(id = 8, sport = Sport(name = "Cricket")))
        assertEquals(listOf(8), filterHighlights(sports, "Cricket").map { it.id })
        assertEquals(2, filterHighlights(sports, null).size)
    }
}
