package com.nornevex.app.auth

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account menu's "Sign in / Sign up" opens the sign-in sheet, signing in there
 * registers the device with the local server, and the menu's "Sign out" unregisters it. A follow
 * whose gate sheet was put off with "Maybe later" does not run at the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private fun user(uid: String, name: String) = Account.serverUser(uid)?.let { Account.field(it, name) }

    @Test
    fun menuSignsInRegistersShowsTheUserThenSignsOutAndUnregisters() {
        val activity = Account.activity()
        Account.fcmToken("fcm-device-1")
        activity.setContent {
            Column {
                ProfileMenu()
                HeartButton(favType = "team", favId = 1)
            }
        }
        Account.idle()

        // Signed out, the heart asks for a sign-in; "Maybe later" drops the queued follow.
        ComposeRoots.click("Follow")
        Account.waitUntil("the sheet") { ComposeRoots.has("Continue with Google") }
        assertTrue(ComposeRoots.has("Sign in to follow"))
        ComposeRoots.click("Maybe later")
        Account.waitUntil("the sheet to close") { !ComposeRoots.has("Continue with Google") }

        ComposeRoots.click("Account")
        Account.waitUntil("the menu") { ComposeRoots.has("Sign in / Sign up") }
        ComposeRoots.click("Sign in / Sign up")
        Account.waitUntil("the sheet") { ComposeRoots.has("Continue with Google") && !ComposeRoots.has("Sign in / Sign up") }
        ComposeRoots.click("Continue with Google")
        val vm = Account.vm<AuthViewModel>(activity)
        Account.waitUntil("sign-in") { vm.authState.value is AuthState.SignedIn && !ComposeRoots.has("Continue with Google") }
        val uid = (vm.authState.value as AuthState.SignedIn).uid
        assertEquals("100000000000000000001", uid)
        Account.waitUntil("the registration") {
            user(uid, "registered") == true && (user(uid, "fcm") as Set<*>) == setOf("fcm-device-1")
        }
        Thread.sleep(300)
        Account.idle()
        assertEquals(emptySet<String>(), (user(uid, "favs") as Map<*, *>).keys)

        ComposeRoots.click("Account")
        Account.waitUntil("the user") { ComposeRoots.has("Test User") && ComposeRoots.has("test.user@example.com") }
        ComposeRoots.click("Sign out")
        Account.waitUntil("sign-out") { vm.authState.value == AuthState.Anonymous && !ComposeRoots.has("Sign out") }
        assertEquals(emptySet<String>(), user(uid, "fcm"))
    }
}
