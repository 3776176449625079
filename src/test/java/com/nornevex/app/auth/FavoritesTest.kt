package com.nornevex.app.auth

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job F3: the heart (follow) and bell (notify) toggles against the local server, and user sync. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun heartAndBellChangeTheServerAndSurviveAUserSync() {
        val (activity, uid) = signedIn()
        activity.setContent {
            Row {
                HeartButton(favType = "player", favId = 1001)
                BellButton(targetType = "team", targetId = 2)
            }
        }
        Account.idle()
        ComposeRoots.click("Follow")
        ComposeRoots.click("Subscribe to notifications")
        Account.waitUntil("the server's state") { keys(uid, "favs") == setOf("player:1001") && keys(uid, "subs") == setOf("team:2") }

        // A user sync rebuilds both lists from the server; the buttons read them as on.
        runBlocking { Account.favoriteRepository.refresh() }
        Account.waitUntil("both on") { ComposeRoots.has("Unfollow") && ComposeRoots.has("Unsubscribe") }

        ComposeRoots.click("Unfollow")
        ComposeRoots.click("Unsubscribe")
        Account.waitUntil("the server cleared") { keys(uid, "favs").isEmpty() && keys(uid, "subs").isEmpty() }
        runBlocking { Account.favoriteRepository.refresh() }
        Account.waitUntil("both off") { ComposeRoots.has("Follow") && ComposeRoots.has("Subscribe to notifications") }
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
}
