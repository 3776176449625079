package com.nornevex.app.following

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.nornevex.app.auth.AuthState
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import com.nornevex.app.testing.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Following tab over the local server: search and follow (through sign-in when signed
 * out), the followed teams with their next-match countdowns and the players, drag to reorder,
 * remove, and a followed team's profile sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class FollowingTest {

    private fun server(uid: String, name: String) = Account.field(Account.serverUser(uid)!!, name)

    /** Presses the node labelled [label], moves it down by [dy] px in small steps, and lifts. */
    private fun drag(label: String, dy: Float) {
        val root = ComposeRoots.roots.first { r ->
            r.view.isAttachedToWindow && r.semanticsOwner.getAllSemanticsNodes(true)
                .any { label in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
        }
        val c = ComposeRoots.find(label)!!.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, c.x, y, 0)
            root.view.dispatchTouchEvent(e)
            e.recycle()
            Account.idle(16)
        }
        send(MotionEvent.ACTION_DOWN, c.y)
        val steps = 20
        for (i in 1..steps) send(MotionEvent.ACTION_MOVE, c.y + dy * i / steps)
        send(MotionEvent.ACTION_UP, c.y + dy)
    }

    @Test
    fun searchFollowListReorderAndRemove() {
        val activity = Account.activity()
        val vm = Account.vm<FollowingViewModel>(activity)
        activity.setContent { FollowingScreen() }
        Account.waitUntil("the sign-in prompt") { ComposeRoots.has("Sign in to see the teams and players you follow.") }

        // Search is public; following from it waits behind the sign-in sheet, then goes through.
        ComposeTree.type("Northbridge")
        Account.waitUntil("team results") { ComposeRoots.has("Follow Northbridge FC") }
        ComposeRoots.click("Follow Northbridge FC")
        Account.waitUntil("the sheet") { ComposeRoots.has("Sign in to follow Northbridge FC") }
        ComposeRoots.click("Continue with Google")
        Account.waitUntil("the follow") { ComposeRoots.has("Unfollow Northbridge FC") }
        val uid = (ServiceLocator.authManager.state.value as AuthState.SignedIn).uid

        ComposeTree.type("Riverside")
        Account.waitUntil("team results") { ComposeRoots.has("Follow Riverside United") }
        ComposeRoots.click("Follow Riverside United")
        ComposeTree.type("Leo")
        ComposeRoots.click("Players")
        Account.waitUntil("player results") { ComposeRoots.has("Follow Leo Marsh") }
        ComposeRoots.click("Follow Leo Marsh")
        Account.waitUntil("the server's follows") {
            (server(uid, "favs") as Map<*, *>).keys == setOf("team:1:Football", "team:2:Football", "player:1001")
        }

        // The list as the server has it (the tab loads it on each sign-in), each team with its next
        // match and the time left to it.
        ComposeRoots.click("Clear search")
        vm.load()
        Account.waitUntil("the list") { ComposeRoots.has("Leo Marsh") && ComposeRoots.has("at Eastport City") }
        val texts = ComposeRoots.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Teams", "Northbridge FC", "Riverside United", "Players")))
        // Both play away at Eastport next: Northbridge in two days, Riverside in an hour and a half.
        assertEquals(texts.toString(), 2, texts.count { it == "at Eastport City" })
        assertTrue(texts.toString(), texts.any { Regex("in 1d 23h|in 2d 0h").matches(it) })
        assertTrue(texts.toString(), texts.any { Regex("in 1h \\d+m").matches(it) })

        // Edit: drag Northbridge below Riverside; the order goes to the server.
        ComposeRoots.click("Edit")
        Account.waitUntil("the edit list") { ComposeRoots.has("Drag Northbridge FC") }
        drag("Drag Northbridge FC", 100f)
        Account.waitUntil("the new order") { server(uid, "order") == listOf(2, 1) }
        assertEquals(listOf("Riverside United", "Northbridge FC"), vm.state.value.teams.map { it.name })

        ComposeRoots.click("Remove Riverside United")
        Account.waitUntil("the removal") {
            (server(uid, "favs") as Map<*, *>).keys == setOf("team:1:Football", "player:1001")
        }
        assertEquals(listOf("Northbridge FC"), vm.state.value.teams.map { it.name })

        // A tap on a followed team opens its hub sheet; dismissing it leaves the list.
        ComposeRoots.click("Done")
        ComposeRoots.click("Northbridge FC")
        Account.waitUntil("the team's sheet") { ComposeRoots.has("STADIUM") && ComposeRoots.has("North Park") }
        ComposeRoots.click("Matches")
        Account.waitUntil("its matches") { ComposeRoots.has("UPCOMING") && ComposeRoots.has("Eastport City") }
        ComposeRoots.click("Close sheet")
        Account.waitUntil("the list again") { !ComposeRoots.has("UPCOMING") && ComposeRoots.has("at Eastport City") }
    }
}
