package com.nornevex.app.auth

import androidx.activity.compose.setContent
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import com.nornevex.app.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job F1: the sign-in sheet signs in through Credential Manager and registers the device. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun sheetSignsInAndRegistersThenSignsOut() {
        StubServer.server
        val activity = Account.activity()
        var signedIn = 0
        var dismissed = 0
        activity.setContent {
            SignInBottomSheet(reason = "Sign in to follow", onDismiss = { dismissed++ }, onSignedIn = { signedIn++ })
        }
        Account.waitUntil("the sheet") { ComposeRoots.has("Continue with Google") }
        ComposeRoots.click("Continue with Google")

        val vm = Account.vm<AuthViewModel>(activity)
        Account.waitUntil("sign-in") { signedIn == 1 && dismissed == 1 }
        val state = vm.authState.value as AuthState.SignedIn
        assertEquals("100000000000000000001", state.uid)
        // The sign-in registered the device with the server.
        Account.waitUntil("the registration") {
            Account.serverUser(state.uid)?.let { Account.field(it, "registered") } == true
        }

        // Sign-out unregisters only with an FCM token; none is issued here, so it signs out locally.
        vm.signOut()
        Account.waitUntil("sign-out") { vm.authState.value == AuthState.Anonymous }
    }
}
