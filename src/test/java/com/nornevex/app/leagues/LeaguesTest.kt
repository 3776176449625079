package com.nornevex.app.leagues

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowServiceManager

/** Jobs E1 to E3 through the app's own screens, fed by the local server. */
@RunWith(RobolectricTestRunner::class)
class LeaguesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun pointAtServer() {
        StubServer.server
        assertTrue(runBlocking { ConfigRepository.fetch() })
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        ComposeTree.idle()
        return activity
    }

    private fun signIn(activity: ComponentActivity) {
        assertTrue(runBlocking { ServiceLocator.authRepository.signInWithGoogle(activity) }.isSuccess)
    }

    private fun followedFile() = File(context.filesDir, "datastore/followed_leagues.preferences_pb")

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
