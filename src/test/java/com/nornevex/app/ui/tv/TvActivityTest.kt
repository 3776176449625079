package com.nornevex.app.ui.tv

import android.content.Intent
import com.nornevex.app.StartRun
import com.nornevex.app.RouterActivity
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A television start runs TvActivity's checks, then TvShell's tabs show the data set. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class TvActivityTest {

    @Test
    fun tvStartShowsEveryTabAndAChannelOpensTvMode() {
        StubServer.server
        Device.online()
        Device.television()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val tv = app.nextStartedActivity
        assertEquals(TvActivity::class.java.name, tv.component!!.className)
        val activity = Robolectric.buildActivity(TvActivity::class.java, tv).setup().get()

        // The checks pass on this device and config, so the splash gives way to the shell.
        ComposeTree.waitForText("Northbridge FC", 30_000)
        ComposeTree.click("Channels")
        ComposeTree.waitForText("2  Nornevex Sports 2")
        ComposeTree.click("Highlights")
        ComposeTree.waitForText("Real Costa")
        ComposeTree.click("More")
        ComposeTree.waitForText("Privacy Policy")

        ComposeTree.click("Channels")
        ComposeTree.waitForText("2  Nornevex Sports 2")
        ComposeTree.click("2  Nornevex Sports 2")
        val mode = app.nextStartedActivity
        assertEquals(TvModeActivity::class.java.name, mode.component!!.className)
        assertEquals(12, mode.getIntExtra(TvModeActivity.EXTRA_CHANNEL_ID, -1))
        activity.finish()
    }
}

/** A blocked app holds the TV start on its dialog; once it is uninstalled, the start goes on. */
@Config(qualifiers = "w960dp-h540dp")
class TvBlockedAppsTest : StartRun() {

    @Test
    fun theShellOpensOnceTheBlockedAppIsUninstalled() {
        Device.online()
        Device.television()
        installBlockedTool()
        config("blocked_packages=com.example.blocked")
        val tv = Robolectric.buildActivity(TvActivity::class.java).setup()
        run.waitForText("Blocked Tool", 30_000)

        // Back from the uninstaller, the rescan finds none and the checks run on to the shell.
        shadowOf(context.packageManager).deletePackage("com.example.blocked")
        tv.pause().resume()
        run.waitForText("Northbridge FC", 30_000)
    }
}
