package com.nornevex.app.auth

import androidx.activity.compose.setContent
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job F1: a follow behind the auth gate opens the sign-in sheet, signing in there registers the
 * device with the local server and runs the queued follow, signing out unregisters the device.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private fun user(uid: String, name: String) = Account.serverUser(uid)?.let { Account.field(it, name) }

    @Test
    fun gatedFollowSignsInRegistersRunsOnceThenSignsOutAndUnregisters() {
        val activity = Account.activity()
        Account.fcmToken("fcm-device-1")
        activity.setContent { HeartButton(favType = "team", favId = 1) }
        Account.idle()

        // Signed out, the heart asks for a sign-in; "Maybe later" drops the queued follow.
        ComposeRoots.click("Follow")
        Account.waitUntil("the sheet") { ComposeRoots.has("Continue with Google") }
        assertTrue(ComposeRoots.has("Sign in to follow"))
        ComposeRoots.click("Maybe later")
        Account.waitUntil("the sheet to close") { !ComposeRoots.has("Continue with Google") }

        ComposeRoots.click("Follow")
        Account.waitUntil("the sheet") { ComposeRoots.has("Continue with Google") }
        ComposeRoots.click("Continue with Google")
        val vm = Account.vm<AuthViewModel>(activity)
        Account.waitUntil("sign-in") { vm.authState.value is AuthState.SignedIn && !ComposeRoots.has("Continue with Google") }
        val uid = (vm.authState.value as AuthState.SignedIn).uid
        assertEquals("100000000000000000001", uid)
        Account.waitUntil("the registration") {
            user(uid, "registered") == true && (user(uid, "fcm") as Set<*>) == setOf("fcm-device-1")
        }
        // The follow queued behind the gate ran, once (twice would have followed and unfollowed).
        Account.waitUntil("the follow") { (user(uid, "favs") as Map<*, *>).keys == setOf("team:1:Football") }
        Thread.sleep(300)
        Account.idle()
        assertEquals(setOf("team:1:Football"), (user(uid, "favs") as Map<*, *>).keys)

        vm.signOut()
        Account.waitUntil("sign-out") { vm.authState.value == AuthState.Anonymous }
        assertEquals(emptySet<String>(), user(uid, "fcm"))
    }
}
