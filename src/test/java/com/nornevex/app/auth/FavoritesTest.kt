package com.nornevex.app.auth

import androidx.activity.compose.setContent
import com.nornevex.app.leagues.ProfileVm
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.ui.compose.MainScreen
import com.nornevex.app.ui.theme.KhelfyTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile sheets' follow and notify toggles (a player's heart and bell, a team's follow
 * and alerts) against the local server, and user sync.
 */
@RunWith(RobolectricTestRunner::class)
// Tall and wide enough that all of a league's tabs are laid out at once.
@Config(qualifiers = "w800dp-h4000dp")
class FavoritesTest {

    private fun keys(uid: String, name: String) = (Account.field(Account.serverUser(uid)!!, name) as Map<*, *>).keys

    /** Signs in as the sheet would, and waits for the sign-in's own registration and user sync. */
    private fun signedIn(): Pair<androidx.activity.ComponentActivity, String> {
        val activity = Account.activity()
        val auth = Account.vm<AuthViewModel>(activity)
        auth.signInWithGoogle(activity)
        Account.waitUntil("sign-in") { auth.authState.value is AuthState.SignedIn && !auth.signInInFlight.value }
        val uid = (auth.authState.value as AuthState.SignedIn).uid
        Account.waitUntil("the registration") { Account.serverUser(uid)?.let { Account.field(it, "registered") } == true }
        Thread.sleep(300)
        return activity to uid
    }

    /** The alerts the server keeps for a user's subscription to Northbridge FC (team 1). */
    private fun teamAlerts(uid: String) =
        (Account.field(Account.serverUser(uid)!!, "subs") as Map<*, *>)["team:1"]?.let { Account.field(it, "notif") }

    private fun closeSheet(shown: String) {
        ComposeTree.click("Close sheet")
        ComposeTree.waitUntil("the sheet closed") { shown !in ComposeTree.texts() }
    }

    @Test
    fun profileSheetsFollowAndNotifyOnTheServer() {
        val (activity, uid) = signedIn()
        Account.vm<ProfileVm>(activity)
        Device.online()
        activity.setContent { KhelfyTheme { MainScreen(false, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}) } }
        ComposeTree.waitForText("Leagues")
        ComposeTree.click("Leagues")
        ComposeTree.waitForText("Premier Division")
        ComposeTree.click("Premier Division")
        ComposeTree.waitForText("Top Scorers")
        ComposeTree.click("Top Scorers")
        ComposeTree.waitForText("Leo Marsh")

        // A top scorer's sheet: the heart follows him, the bell subscribes to him.
        ComposeTree.click("Leo Marsh")
        ComposeTree.waitForText("Appearances")
        ComposeTree.click("Follow")
        ComposeTree.click("Subscribe to notifications")
        Account.waitUntil("the server's state") { keys(uid, "favs") == setOf("player:1001") && keys(uid, "subs") == setOf("player:1001") }

        // Closed, synced from the server and opened again, the sheet shows both on.
        closeSheet("Appearances")
        runBlocking { Account.favoriteRepository.refresh() }
        ComposeTree.click("Leo Marsh")
        ComposeTree.waitUntil("both on") { ComposeTree.texts().containsAll(listOf("Unfollow", "Unsubscribe")) }
        ComposeTree.click("Unfollow")
        ComposeTree.click("Unsubscribe")
        Account.waitUntil("the server cleared") { keys(uid, "favs").isEmpty() && keys(uid, "subs").isEmpty() }
        closeSheet("Appearances")

        // A team's sheet: the follow subscribes the team to the default alerts, and its
        // notification sheet changes them.
        ComposeTree.click("Table")
        ComposeTree.waitForText("Northbridge FC")
        ComposeTree.click("Northbridge FC")
        ComposeTree.waitForText("North Park")
        ComposeTree.click("Follow")
        Account.waitUntil("the team's alerts") { teamAlerts(uid) == "prematch,started,lineup,goal,yellow,red,ht,ft,wicket" }
        // The follow's user sync brings them to the sheet.
        Account.waitUntil("the alerts synced") { Account.favoriteRepository.teamNotif.value[40] != null }
        ComposeTree.click("Notifications")
        ComposeTree.waitForText("Yellow cards")
        ComposeTree.click("Yellow cards")
        Account.waitUntil("yellow cards off") { teamAlerts(uid) == "prematch,started,lineup,goal,red,ht,ft" }

        // Back from the sheet, the Following tab lists the team with its next match.
        ComposeTree.click("Done")
        ComposeTree.waitUntil("the alerts closed") { "Yellow cards" !in ComposeTree.texts() }
        closeSheet("North Park")
        ComposeTree.click("Following")
        ComposeTree.waitUntil("the team listed") { ComposeTree.texts().containsAll(listOf("Northbridge FC", "Football", "at Eastport City")) }

        // Unfollowed from its sheet there, the team's subscription goes too: the account is back as it began.
        ComposeTree.click("Northbridge FC")
        ComposeTree.waitForText("North Park")
        ComposeTree.click("Following")
        Account.waitUntil("the server cleared") { keys(uid, "favs").isEmpty() && keys(uid, "subs").isEmpty() }
    }

    @Test
    fun aRefusedToggleRollsBackItsOptimisticFlip() {
        signedIn()
        val repo = Account.favoriteRepository
        val favs = mutableListOf<Set<String>>()
        val subs = mutableListOf<Set<String>>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            launch { repo.favorites.collect { favs += it } }
            launch { repo.subscriptions.collect { subs += it } }
        }
        // The local server has no team 999: it answers ok=false, as for a removed team.
        assertTrue(runBlocking { repo.toggleFavorite("team", 999) }.isFailure)
        assertTrue(runBlocking { repo.toggleSubscription("team", 999) }.isFailure)
        watch.cancel()
        // Each flipped on at once, then back when the server refused.
        assertEquals(listOf(emptySet(), setOf("team:999"), emptySet<String>()), favs)
        assertEquals(listOf(emptySet(), setOf("team:999"), emptySet<String>()), subs)
    }

    @Test
    fun aLeagueUnfollowedAfterASyncIsNoLongerFollowed() {
        val (_, uid) = signedIn()
        val repo = Account.favoriteRepository
        runBlocking { repo.setLeagueFollowed(39, "Football", true); repo.refresh() }
        assertTrue(repo.isLeagueFollowed(39, "Football"))
        runBlocking { repo.setLeagueFollowed(39, "Football", false) }
        assertTrue(keys(uid, "favs").isEmpty())
        assertFalse(repo.isLeagueFollowed(39, "Football"))
    }
}
