package com.nornevex.app

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.testing.AppRun
import com.nornevex.app.testing.ComposeTree
import com.nornevex.app.testing.Device
import com.nornevex.app.testing.StubServer
import com.nornevex.app.ui.ads.PromoGateActivity
import com.nornevex.app.ui.ads.SupportAdWebActivity
import com.nornevex.app.ui.ads.SupportGateActivity
import com.nornevex.app.ui.block.NoInternetActivity
import com.nornevex.app.ui.main.MainActivity
import com.nornevex.app.ui.maintenance.MaintenanceActivity
import com.nornevex.app.ui.splash.SplashActivity
import com.nornevex.app.ui.tv.TvActivity
import com.nornevex.app.ui.update.UpdateActivity
import com.nornevex.app.data.remote.ConfigRepository
import kotlinx.coroutines.runBlocking
import com.nornevex.app.ui.search.SearchActivity
import com.nornevex.app.utils.ThemePreference
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start from RouterActivity through the splash checks and
 * gates, with the local server's config changed through its overlay file for each case.
 *
 * A test that waits for a screen to change after its first frame has a class, and so a JVM, of
 * its own: Compose's UI dispatcher outlives a Robolectric test and stalls in the next one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
abstract class StartRun {

    protected val context: Context get() = ApplicationProvider.getApplicationContext()
    protected val run = AppRun()

    protected fun config(vararg fields: String) {
        overlay.writeText(fields.joinToString("\n"))
        StubServer.server
    }

    /** Installs "Blocked Tool" (com.example.blocked), an app the config can block. */
    protected fun installBlockedTool() {
        val blocked = PackageInfo().apply {
            packageName = "com.example.blocked"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.blocked"; nonLocalizedLabel = "Blocked Tool" }
        }
        shadowOf(context.packageManager).installPackage(blocked)
        shadowOf(context.packageManager).setApplicationIcon("com.example.blocked", BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
    }

    protected fun startFromRouter(extras: Intent.() -> Unit = {}) =
        run.start(Intent(context, RouterActivity::class.java).apply(extras))

    companion object {
        private val overlay: File = File.createTempFile("overlay", ".properties").also {
            System.setProperty("stub.overlay", it.path)
        }
    }
}

class StartTest : StartRun() {

    @Test
    fun aPhoneGoesThroughTheSplashToTheLiveTabWithItsDeepLinkExtras() {
        config()
        Device.online()
        startFromRouter { putExtra("screen", "live"); putExtra("link", "https://example.org/x") }
        run.waitFor(MainActivity::class.java)
        assertEquals(listOf("RouterActivity", "SplashActivity", "MainActivity"), (run.started - run.outside.toSet()).map { it.component!!.shortClassName.substringAfterLast('.') })
        assertEquals("https://example.org/x", run.top!!.intent.getStringExtra("link"))
        run.waitForText("Welcome to Nornevex")
        run.waitForText("Season Opening Ceremony")
    }

    @Test
    fun aLeanbackLaunchOrALargeScreenGoesToTheTvShell() {
        Robolectric.buildActivity(RouterActivity::class.java, Intent(context, RouterActivity::class.java).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).putExtra("screen", "x")).setup()
        val leanback = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TvActivity::class.java.name, leanback.component!!.className)
        assertEquals("x", leanback.getStringExtra("screen"))
        RuntimeEnvironment.setQualifiers("sw600dp")
        Robolectric.buildActivity(RouterActivity::class.java).setup()
        assertEquals(TvActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}

class SplashChecksTest : StartRun() {

    @Test
    fun theSplashChecksStopTheStartInTheirOrder() {
        Device.online()
        // An installed blocked app holds the start on its dialog until it is gone.
        installBlockedTool()
        config("blocked_packages=com.example.blocked", "blocked_countries=GB", "maintenance_mode=true")
        run.start(Intent(context, SplashActivity::class.java))
        run.settle(3000)
        run.waitForText("Blocked Tool")
        assertTrue(run.top is SplashActivity)

        // Then the region (the server answers GB for this machine's address).
        shadowOf(context.packageManager).deletePackage("com.example.blocked")
        run.start(Intent(context, SplashActivity::class.java))
        run.waitForText("Not available in your region")
        assertTrue(run.top is SplashActivity)

        // Then maintenance, then a forced update.
        config("maintenance_mode=true", "min_supported_version=39")
        run.start(Intent(context, SplashActivity::class.java))
        run.waitFor(MaintenanceActivity::class.java)
        config("min_supported_version=39")
        run.start(Intent(context, SplashActivity::class.java))
        run.waitFor(UpdateActivity::class.java)
    }
}

class GateScreensTest : StartRun() {

    @Test
    fun maintenanceRetryLeavesOnlyOnceTheFlagIsCleared() {
        Device.online()
        config("maintenance_mode=true")
        startFromRouter()
        run.waitFor(MaintenanceActivity::class.java)
        run.waitForText("We are updating the local server")
        ComposeTree.click("Check Again")
        run.settle(2000)
        assertTrue(run.top is MaintenanceActivity)
        config()
        ComposeTree.click("Check Again")
        run.waitFor(MainActivity::class.java)
    }

    @Test
    fun theUpdateScreenDownloadsTheApkAndHandsItToTheInstaller() {
        Device.online()
        config("min_supported_version=39")
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        startFromRouter()
        run.waitFor(UpdateActivity::class.java)
        // The installed version comes from the manifest, through the package manager.
        run.waitForText("Installed: 2.3.20")
        run.waitForText("Update now")
        ComposeTree.click("Update now")
        val end = System.currentTimeMillis() + 20_000
        while (run.outside.isEmpty() && System.currentTimeMillis() < end) run.settle(100)
        val install = run.outside.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        val apk = File(context.getExternalFilesDir(null), "update.apk")
        val served = java.net.URL(StubServer.server.baseUrl + "files/nornevex-latest.apk").readBytes()
        assertTrue(served.isNotEmpty())
        assertTrue(served.contentEquals(apk.readBytes()))
    }

    @Test
    fun thePromoGateShowsBeforeTheMainScreenAndCloses() {
        Device.online()
        config("promo_gate_enabled=true")
        startFromRouter()
        run.waitFor(PromoGateActivity::class.java)
        run.waitForText("Close")
        ComposeTree.click("Close")
        run.waitFor(MainActivity::class.java)
    }
}

class NoInternetTest : StartRun() {

    @Test
    fun withoutAConnectionTheStartWaitsOnTheNoInternetScreen() {
        config()
        Device.paceFrames()
        startFromRouter()
        run.waitFor(NoInternetActivity::class.java)
        run.waitForText("Retry")
        ComposeTree.click("Retry")
        run.waitForText("Still offline")
        Device.online()
        ComposeTree.click("Retry")
        run.waitFor(MainActivity::class.java)
    }
}

class SupportGateTest : StartRun() {

    @Test
    fun theSupportGateHoldsTheStartUntilTheSupportPageCompletes() {
        Device.online()
        config("splash_support_enabled=true", "splash_support_seconds=1")
        startFromRouter()
        run.waitFor(SupportGateActivity::class.java)
        run.waitForText("Support us")
        ComposeTree.click("Join Telegram")
        run.settle(300)
        assertTrue(run.outside.single().dataString!!.endsWith("page/telegram.html"))
        run.waitForText("Support now")
        // Leaving the support page early brings the force dialog.
        ComposeTree.click("Support now")
        run.waitFor(SupportAdWebActivity::class.java)
        run.top!!.finish()
        run.waitFor(SupportGateActivity::class.java)
        run.waitForText("Support required")
        ComposeTree.click("Support now")
        run.waitFor(SupportAdWebActivity::class.java)
        // The page's countdown starts by itself after five seconds.
        run.waitFor(MainActivity::class.java, 30_000)
    }
}

/** MainActivity's shell - the tabs, the theme toggle, search and the drawer links. */
class MainShellTest : StartRun() {

    @Test
    fun tabsThemeSearchAndDrawerLinksWork() {
        Device.online()
        config()
        startFromRouter()
        run.waitFor(MainActivity::class.java)
        run.waitForText("Season Opening Ceremony")
        ComposeTree.click("Channels")
        run.waitForText("Sports")
        ComposeTree.click("Highlights")
        run.waitFor("the highlights") { "Sports" !in ComposeTree.texts() }
        ComposeTree.click("Leagues")
        run.waitForText("TOP LEAGUES")
        ComposeTree.click("Following")
        run.waitForText("Search teams or players")

        val dark = ThemePreference(context).isDarkMode
        ComposeTree.click(if (dark) "Light mode" else "Dark mode")
        run.waitForText(if (dark) "Dark mode" else "Light mode")
        assertEquals(!dark, ThemePreference(context).isDarkMode)

        ComposeTree.click("Search")
        run.waitFor(SearchActivity::class.java)
        run.top!!.finish()
        run.waitFor(MainActivity::class.java)

        ComposeTree.click("Privacy policy")
        run.waitForText("Nornevex keeps your followed teams")
        ComposeTree.click("Telegram")
        ComposeTree.click("Contact us")
        run.settle(300)
        assertEquals(setOf("page/telegram.html", "mailto:support@nornevex.local"),
            run.outside.filter { it.data != null }.map { it.dataString!!.removePrefix(StubServer.server.baseUrl) }.toSet())
        ComposeTree.click("Exit")
        assertTrue(run.top!!.isFinishing)
    }
}

/** The dialogs the config turns on over the main screen, and the external player's. */
class MainDialogsTest : StartRun() {

    private fun openMain(vararg fields: String) {
        config(*fields)
        runBlocking { ConfigRepository.fetch() }
        run.top?.finish()
        run.start(Intent(context, MainActivity::class.java))
    }

    private fun opened(path: String): Boolean {
        run.settle(300)
        return run.outside.any { it.dataString == StubServer.server.baseUrl + path }
    }

    @Test
    fun migrationNoticeTelegramAndPlayerDialogsShowInTheirOrder() {
        Device.online()
        // Migration goes before the notice.
        openMain("migration_enabled=true", "notice_dialog_enabled=true")
        run.waitForText("Nornevex moves to a new app")
        ComposeTree.click("Update now")
        assertTrue(opened("page/migrate.html"))

        // The notice goes before the Telegram promo.
        openMain("notice_dialog_enabled=true", "telegram_dialog_enabled=true")
        run.waitForText("Round 6 of the Premier Division")
        assertTrue("Join us on Telegram" !in ComposeTree.texts())

        openMain("telegram_dialog_enabled=true")
        run.waitForText("Join us on Telegram")
        ComposeTree.click("Join Now")
        assertTrue(opened("page/telegram.html"))

        // The external player mode asks for the player when it is not installed.
        openMain("player_mode=external")
        run.waitForText("Nornevex Player required")
        ComposeTree.click("Install")
        assertTrue(opened("files/nornevex-player.apk"))
    }
}
