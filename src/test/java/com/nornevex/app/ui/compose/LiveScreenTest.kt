package com.nornevex.app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.nornevex.app.cricket.CricketLiveScoreBadge
import com.nornevex.app.cricket.CricketLiveScoreVm
import com.nornevex.app.cricket.CricketMatch
import com.nornevex.app.cricket.CricketScore
import com.nornevex.app.cricket.CricketScoreApi
import com.nornevex.app.cricket.CricketScoreRepository
import com.nornevex.app.cricket.CricketScoresPayload
import com.nornevex.app.cricket.CricketTeam
import com.nornevex.app.cricket.CricketTeams
import com.nornevex.app.cricket.InningScore
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.data.model.MatchResponse
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.model.Tournament
import com.nornevex.app.ui.live.LiveViewModel
import com.nornevex.app.ui.theme.KhelfyTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live tab against the local server's live.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class LiveScreenTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    @Test
    fun liveTabBucketsFiltersAndOpensTheStream() {
        ComposeProbe.pointAtServer()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[LiveViewModel::class.java]
        activity.setContent { KhelfyTheme { LiveScreen(vm) } }
        val screen = ComposeProbe(activity)
        screen.waitFor("matches") { vm.matches.value != null }

        val buckets = LiveBuckets(vm.matches.value!!)
        val counts = buckets.statusCounts(nowSeconds(), null)
        // The data set has matches in every state.
        assertTrue(counts.toString(), listOf("live", "upcoming", "ended").all { (counts[it] ?: 0) > 0 })
        screen.waitForText("Live (${counts["live"]})")

        screen.click("Ended (${counts["ended"]})")
        screen.waitFor("ended only") { "Ended" in screen.texts() && "LIVE" !in screen.texts() }
        screen.click("Upcoming (${counts["upcoming"]})")
        screen.waitFor("upcoming only") { screen.texts().any { it.startsWith("Starts in") } && "Ended" !in screen.texts() }

        // A tournament filter narrows the counts to that tournament.
        val football = buckets.tournamentFilters().first { it.key.startsWith("t:") }
        screen.click("All (${counts["all"]})")
        screen.click(football.name)
        screen.waitForText("All (${buckets.statusCounts(nowSeconds(), football.key)["all"]})")
        screen.click(football.name)

        // Tapping a live card opens the player with that match's streams.
        screen.click("Live (${counts["live"]})")
        // The event's name also labels its filter, so the card is its last appearance.
        screen.click("Season Opening Ceremony", last = true)
        val intent = screen.nextStarted()!!
        assertEquals(PLAYER_ACTIVITY, intent.component!!.className)
        assertEquals("Season Opening Ceremony", intent.getStringExtra("match_title"))
        val streams = Gson().fromJson(intent.getStringExtra("streams_json"), Array<Stream>::class.java)
        val event = buckets.all.first { it.event?.name == "Season Opening Ceremony" }
        assertEquals(event.streams.map { it.stream_url }, streams.map { it.stream_url })
        assertEquals(event.id, intent.getIntExtra("match_id", 0))
    }

    private fun match(id: Int, status: String, start: Long, end: Long, tournament: Int = 1, pinned: Int = 0) =
        MatchItem(id = id, status = status, start_timestamp = start, end_timestamp = end, is_pinned = pinned,
            tournament = Tournament(tournament, "T$tournament"))

    @Test
    fun bucketsFollowTheServerListsAndTheClock() {
        val now = 10_000L
        val r = MatchResponse(
            status = true,
            live = listOf(match(1, "live", now - 600, now + 600)),
            // Started by the clock, still listed upcoming: counts as live.
            upcoming = listOf(match(2, "upcoming", now - 60, now + 6000), match(3, "upcoming", now + 600, now + 7000, tournament = 2)),
            // Listed live but past its end time: ended.
            ended = listOf(match(4, "ended", now - 9000, now - 3000)),
            pinned = listOf(match(5, "live", now - 10, now + 7000, tournament = 2, pinned = 1)),
        )
        val b = LiveBuckets(r.copy(live = r.live + match(6, "live", now - 8000, now - 1, tournament = 2)))
        assertEquals(mapOf("live" to 3, "upcoming" to 1, "ended" to 2, "all" to 6), b.statusCounts(now, null))
        assertEquals(listOf(5, 1, 2), b.visible("live", null, now).map { it.id })
        assertEquals(listOf(3), b.visible("upcoming", null, now).map { it.id })
        // The tournament filter applies on top of the status filter.
        assertEquals(listOf(5), b.visible("live", "t:2", now).map { it.id })
        assertEquals(mapOf("live" to 1, "upcoming" to 1, "ended" to 1, "all" to 3), b.statusCounts(now, "t:2"))
        // In "all" the pinned match leads, soon-starting comes before later ones and ended go last.
        assertEquals(listOf(5, 1, 2, 3, 4, 6), b.visible("all", null, now).map { it.id })
        assertEquals(listOf("t:1", "t:2"), b.tournamentFilters().map { it.key }.sorted())
        assertFalse(isMatchLive(b.liveIds, now, b.endedIds, b.all.first { it.id == 6 }))
    }
}

/** A live card's cricket badge: alone in its class, as it waits for the score to change. */
@RunWith(RobolectricTestRunner::class)
class CricketLiveScoreBadgeTest {

    @After
    fun closeScreens() = ComposeProbe.closeAll()

    @Test
    fun theBadgeFollowsItsFixtureWhenTheSameTeamsMeetAgainLaterInTheFeed() {
        var runs = 45
        val repo = CricketScoreRepository(object : CricketScoreApi {
            override suspend fun fetchScores(url: String) = CricketScoresPayload(matches = listOf(
                CricketMatch(fixtureId = "1", dateStart = "2025-05-01T14:00:00Z", started = true,
                    teams = CricketTeams(CricketTeam("Harbour Kings"), CricketTeam("Desert Falcons")),
                    score = CricketScore(local = InningScore(runs = runs, wickets = 2, overs = "6.0"))),
                // The return fixture comes later in the feed, so the team-name index keeps it.
                CricketMatch(fixtureId = "2", dateStart = "2025-05-04T14:00:00Z",
                    teams = CricketTeams(CricketTeam("Desert Falcons"), CricketTeam("Harbour Kings"))),
            ))
        })
        runBlocking { repo.refreshOnce() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val start = CricketScoreRepository.parseStartMs("2025-05-01T14:00:00Z")
        activity.setContent { KhelfyTheme { CricketLiveScoreBadge("Harbour Kings", "Desert Falcons", start, CricketLiveScoreVm(repo)) } }
        val screen = ComposeProbe(activity)
        screen.waitForText("45/2 (6.0)")
        runs = 52
        runBlocking { repo.refreshOnce() }
        screen.waitForText("52/2 (6.0)")
    }
}
