package com.nornevex.app.auth

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.testing.Account
import com.nornevex.app.testing.ComposeRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The soft sign-in nudge, its interval and its backoff after repeated dismissals. */
@RunWith(RobolectricTestRunner::class)
class SignInNudgeTest {

    private val message = "Sign in to follow your favourite teams and players."
    private val hour = 60L * 60L * 1000L

    private fun prefs(activity: Context) = activity.getSharedPreferences("signin_nudge_pref", Context.MODE_PRIVATE)

    /** Mounts the host with the nudge on (every 12 h, 48 h after 2 dismissals); the key re-runs its checks. */
    private fun host(): Pair<android.app.Activity, androidx.compose.runtime.MutableIntState> {
        val activity = Account.activity()
        // The local server's config has the nudge off; its setter is private to the repository.
        val field = ConfigRepository::class.java.getDeclaredField("config").apply { isAccessible = true }
        field.set(ConfigRepository, ConfigRepository.config.copy(
            signin_nudge_enabled = true,
            signin_nudge_interval_hours = 12,
            signin_nudge_backoff_after = 2,
            signin_nudge_backoff_hours = 48,
        ))
        val trigger = mutableIntStateOf(0)
        activity.setContent { SignInNudgeHost(triggerKey = trigger.intValue) }
        return activity to trigger
    }

    private fun shownAfterDelay(): Boolean {
        Account.idle(1_000)
        return ComposeRoots.has(message)
    }

    @Test
    fun nudgeShowsThenWaitsItsIntervalAfterADismiss() {
        val (activity, trigger) = host()
        Account.waitUntil("the nudge") { ComposeRoots.has(message) }
        ComposeRoots.click("Maybe later")
        Account.waitUntil("the nudge to close") { !ComposeRoots.has(message) }
        assertEquals(1, prefs(activity).getInt("dismiss_count", 0))

        // A tab switch inside the interval shows nothing.
        trigger.intValue++
        assertFalse(shownAfterDelay())
    }
}
