package com.nornevex.app.leagues

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import com.nornevex.app.ui.compose.MainScreen
import com.nornevex.app.ui.theme.KhelfyTheme
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The leagues screens, fed by the local server. */
@RunWith(RobolectricTestRunner::class)
// Tall and wide enough that every hub section and all six detail tabs are laid out at once.
@Config(qualifiers = "w800dp-h4000dp")
class LeaguesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var activity: ComponentActivity? = null

    @Before
    fun pointAtServer() {
        StubServer.server
        assertTrue(runBlocking { ConfigRepository.fetch() })
        Device.online()
    }

    /**
     * Ends the composition and lets its last frame run: the frame clock outlives the test, and a
     * frame left pending would stall the next test's recompositions.
     */
    @After
    fun close() {
        activity?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The main screen as MainActivity shows it, on its Leagues tab. */
    private fun openLeaguesTab(): ComponentActivity {
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity = a
        a.setContent { KhelfyTheme { MainScreen(false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}) } }
        ComposeTree.waitForText("Leagues")
        ComposeTree.click("Leagues")
        return a
    }

    // The DataStore a restart reads back (one per process, so it may hold keys of earlier tests).
    private fun stored() = runBlocking { FollowedLeaguesStore(context).followed.first() }

    /** Long-presses the node described by [handle] and drags it [dy] pixels down. */
    private fun drag(handle: String, dy: Float) {
        val node = ComposeTree.nodes().first { handle in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val c = node.boundsInWindow.center
        val root = activity!!.window.decorView
        val t0 = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) =
            root.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), action, c.x, y, 0))
        send(MotionEvent.ACTION_DOWN, c.y)
        // The long press times out on the coroutines' real-time clock, not the looper's.
        repeat(20) { ComposeTree.idle(); Thread.sleep(50) }
        for (i in 1..10) { send(MotionEvent.ACTION_MOVE, c.y + dy * i / 10); ComposeTree.idle() }
        send(MotionEvent.ACTION_UP, c.y + dy)
        ComposeTree.idle()
    }

    @Test
    fun hubShowsBothSportsSearchesFollowsAndEdits() {
        val activity = openLeaguesTab()
        // Football: the leagues with their table previews, the top leagues and the top scorers.
        // Riverside United has no top scorer: it shows from a table preview.
        ComposeTree.waitForText("Riverside United")
        ComposeTree.waitForText("TOP SCORERS")
        assertTrue(ComposeTree.texts().containsAll(listOf("TOP LEAGUES", "Premier Division", "GD", "Leo Marsh")))
        ComposeTree.click("Cricket")
        ComposeTree.waitForText("Harbour Kings")
        assertTrue(ComposeTree.texts().containsAll(listOf("Twenty20 League", "Desert Falcons", "NRR")))
        assertFalse("Premier Division" in ComposeTree.texts())

        // Search narrows the football leagues by name or country.
        ComposeTree.click("Football")
        ComposeTree.type("world")
        ComposeTree.waitUntil("only the cup") { "Premier Division" !in ComposeTree.texts() }
        assertTrue(ComposeTree.texts().contains("Continental Cup"))
        ComposeTree.type("")

        // Following needs an account; the follows land in the DataStore, which a restart reads.
        assertTrue(runBlocking { ServiceLocator.authRepository.signInWithGoogle(activity) }.isSuccess)
        ComposeTree.click("Follow Premier Division")
        ComposeTree.waitForText("Unfollow Premier Division")
        ComposeTree.click("Follow Continental Cup")
        ComposeTree.waitForText("FOLLOWING")
        ComposeTree.waitUntil("both followed in order") { stored().takeLast(2) == listOf("football:39", "football:2") }

        // Edit mode: dragging the first league below the second stores the new order, remove unfollows.
        ComposeTree.waitForText("Edit")
        ComposeTree.click("Edit")
        ComposeTree.waitForText("Remove Continental Cup")
        drag("Drag Premier Division", 90f * context.resources.displayMetrics.density)
        ComposeTree.waitUntil("the new order stored") { stored() == listOf("football:2", "football:39") }
        ComposeTree.click("Remove Continental Cup")
        ComposeTree.waitUntil("the cup unfollowed") { stored() == listOf("football:39") }
    }

    @Test
    fun leagueOpensWithTableFixturesKnockoutAndSeasons() {
        openLeaguesTab()
        ComposeTree.waitForText("Continental Cup")
        ComposeTree.click("Continental Cup")
        ComposeTree.waitForText("Top Scorers")
        // Table: both groups, with their zone legend.
        ComposeTree.waitForText("Group A")
        assertTrue(ComposeTree.texts().containsAll(listOf("Group B", "Real Costa", "Promotion - Knockout stage")))
        ComposeTree.click("Fixtures")
        // The round chips narrow the list: round one has no Riverside United.
        ComposeTree.waitForText("Semi-finals")
        ComposeTree.click("Group Stage - 1")
        ComposeTree.waitUntil("round one only") { ComposeTree.texts().let { "Northbridge FC" in it && "Riverside United" !in it } }
        ComposeTree.click("Knockout")
        ComposeTree.waitForText("Group Stage")
        assertTrue(ComposeTree.texts().contains("Final"))
        ComposeTree.click("Seasons")
        ComposeTree.waitForText("2024/25")
        assertTrue(ComposeTree.texts().containsAll(listOf("2025/26", "Current", "Winner", "Runner-up")))
        ComposeTree.click("View table")
        ComposeTree.waitForText("Season 2025/26")
        ComposeTree.waitForText("Real Costa")
    }

    @Test
    fun teamPlayerAndCoachSheetsOpenWithTheirData() {
        openLeaguesTab()
        ComposeTree.waitForText("Premier Division")
        ComposeTree.click("Premier Division")
        ComposeTree.waitForText("Top Scorers")
        ComposeTree.waitForText("Northbridge FC")
        ComposeTree.click("Northbridge FC")
        ComposeTree.waitForText("North Park")
        ComposeTree.click("Squad")
        ComposeTree.waitForText("Leo Marsh")
        ComposeTree.click("Leo Marsh")
        ComposeTree.waitForText("Appearances")

        activity!!.setContent { KhelfyTheme { CoachDetailSheet(501) {} } }
        ComposeTree.waitForText("Anna Holt")
    }

    // ── The rules the jobs rest on ──

    @Test
    fun zoneColoursFollowTheDescription() {
        val green = footballZoneColor("Promotion - Continental Cup")
        assertEquals(green, footballZoneColor("Champions League"))
        assertEquals(androidx.compose.ui.graphics.Color(0xFFE53935), footballZoneColor("Relegation"))
        assertFalse(green == footballZoneColor("Europa League"))
        assertEquals(androidx.compose.ui.graphics.Color.Transparent, footballZoneColor(""))
    }

    @Test
    fun followedStoreKeepsOrderAndOnlyFollowedKeys() = runBlocking {
        val store = FollowedLeaguesStore(context)
        for (k in listOf("football:1", "football:2", "cricket:3")) store.setFollowed(k, true)
        store.setFollowed("football:2", true)
        store.reorder(listOf("cricket:3", "football:9", "football:1"))
        assertEquals(listOf("cricket:3", "football:1"), store.followed.first())
        store.setFollowed("cricket:3", false)
        assertEquals(listOf("football:1"), store.followed.first())
    }

    @Test
    fun followedLeaguesComeInStoredOrderAndSearchMatchesNameOrCountry() {
        val a = LeagueItem(LeagueSport.FOOTBALL, 39, "Premier Division", "", "Albion", "")
        val b = LeagueItem(LeagueSport.FOOTBALL, 2, "Continental Cup", "", "World", "")
        val c = LeagueItem(LeagueSport.CRICKET, 1001, "Twenty20 League", "", "", "")
        val all = listOf(a, b, c)
        assertEquals(listOf(c, a), followedLeagues(all, listOf("cricket:1001", "football:77", "football:39")))
        assertEquals(listOf(b), searchLeagues(all, LeagueSport.FOOTBALL, "  WORLD "))
        assertEquals(listOf(a), searchLeagues(all, LeagueSport.FOOTBALL, "premier"))
        assertEquals(listOf(a, b), searchLeagues(all, LeagueSport.FOOTBALL, ""))
        assertEquals(emptyList<LeagueItem>(), searchLeagues(all, LeagueSport.CRICKET, "albion"))
    }
}
