package com.nornevex.app.matchdetail

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.api.AppRepository
import com.nornevex.app.data.model.MatchItem
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.ui.compose.openMatchStream
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.player.PlayerTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The panel below the video, for matches of the local server's live.json opened the
 * way the live tab opens them (openMatchStream, PlayerActivity, InternalPlayerActivity).
 */
@RunWith(RobolectricTestRunner::class)
class MatchPanelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var player: ActivityController<InternalPlayerActivity>? = null

    @After
    fun close() {
        player?.pause()?.stop()?.destroy()
        Device.frames(500)
    }

    /** Opens the player for the first match of live.json that [pick] chooses. */
    private fun open(pick: (MatchItem) -> Boolean): InternalPlayerActivity {
        PlayerTestKit.configure()
        Device.online()
        val live = runBlocking { AppRepository().getLive() }
        val match = (live.pinned + live.live + live.upcoming + live.ended).first(pick)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        openMatchStream(host, match)
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        player = Robolectric.buildActivity(InternalPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return player!!.get()
    }

    /** Lets frames run as the app's own would (one a frame time) until each of [texts] shows. */
    private fun seen(vararg texts: String) = texts.forEach { t ->
        val end = System.currentTimeMillis() + 20_000
        while (ComposeTree.texts().none { it.contains(t) }) {
            check(System.currentTimeMillis() < end) { "no \"$t\" among ${ComposeTree.texts()}" }
            Device.frames(100)
        }
    }

    private fun tap(text: String) = seen(text).also { ComposeTree.click(text) }

    @Test
    fun footballPanelShowsItsTabsLiveScoreStatsOddsAndEvents() {
        open { it.team1?.name == "Northbridge FC" && it.status == "live" }
        // Facts: live score, events timeline and the pre-match cards.
        seen("LIVE SCORE", "1 - 1", "MATCH EVENTS", "Normal Goal  ·  assist: Sam Okafor", "PREDICTIONS", "HOME FORM",
            "INJURIES & SUSPENSIONS", "Hamstring Injury", "RECENT FORM (LAST 5)", "COACHES", "Anna Holt")
        // The prediction bar's labels name the home and away win shares.
        val texts = ComposeTree.texts()
        assertTrue(texts.toString(), listOf("HOME", "AWAY").all { side -> texts.any { Regex("$side \\d+%").matches(it) } })
        tap("Lineup")
        seen("LINEUPS", "Coach: Gus Moreno", "9  L. Marsh")
        tap("Stats")
        seen("MATCH STATS", "Possession")
        tap("H2H")
        seen("HEAD-TO-HEAD", "1-0-0")
        tap("Odds")
        seen("ODDS · LOCAL BOOK", "Both teams to score", "LIVE ODDS", "Next goal")
        // Live odds carry the minute they were priced at.
        assertTrue(ComposeTree.texts().toString(), ComposeTree.texts().any { it.matches(Regex("\\d{1,3}'")) })
    }

    @Test
    fun playerCoachAndTeamSheetsOpenWithTheirData() {
        open { it.team1?.name == "Northbridge FC" && it.status == "live" }
        tap("Lineup")
        tap("9  L. Marsh")
        seen("PROFILE", "183 cm")
        // Leaving the tab closes the player's sheet.
        tap("Facts")
        tap("Anna Holt")
        seen("Head Coach")
        tap("Westhaven Athletic")
        seen("STADIUM", "Haven Lane")
        tap("Squad")
        seen("Max Lindqvist")
        tap("Matches")
        seen("· Premier Division")
        tap("FIFA")
        seen("Norland")
    }

    @Test
    fun cricketPanelShowsTheScoreCardDetailsAndProfiles() {
        val a = open { it.team1?.name == "Harbour Kings" && it.status == "live" }
        seen("Harbour Kings", "Desert Falcons", "1st Innings", "THIS OVER", "COMMENTARY", "SCORECARD")
        val detail = ViewModelProvider(a, ServiceLocator.viewModelFactory)[CricketDetailVm::class.java].repo.detail.value!!
        val batsman = detail.batting.first { it.teamId == detail.localTeamId }
        tap(batsman.name)
        seen("BATTING CAREER", batsman.battingStyle)
        // The batting side's header turns the sheet to the team's profile.
        tap(detail.localTeamName)
        seen("RECORD", "RECENT RESULTS", "SQUAD (")
    }

    @Test
    fun eventPanelAndTheConfiguredCountdown() {
        open { it.event?.name == "Season Opening Ceremony" }
        seen("Season Opening Ceremony", "● LIVE NOW")
        val cfg = ConfigRepository.config
        seen(cfg.event_title, cfg.event_subtitle)
        val left = cfg.event_target_timestamp * 1000 - System.currentTimeMillis()
        assertTrue(ComposeTree.texts().containsAll(listOf((left / 86_400_000).toString().padStart(2, '0'), "D", "H", "M", "S")))
        // The config lets the user dismiss it.
        tap("Dismiss")
        Device.frames(1000)
        assertTrue(cfg.event_title !in ComposeTree.texts())
    }
}
