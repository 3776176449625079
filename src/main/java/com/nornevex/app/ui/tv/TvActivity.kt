/*
 * Gates a TV entry screen behind a chain of startup checks before showing the tabbed shell. A
 * splash shows first. Then startAppFlowSafe exits on root or debugging, redirects when offline,
 * fetches remote config within 12 seconds, waits 1.2 seconds and hands off to continueMainFlow.
 * That method stops at the first hit among blocked installed apps, a blocked country, maintenance
 * mode or a required update. Otherwise it sets appReady, which swaps the splash for TvShell,
 * starts network monitoring, subscribes to push topics and picks the first promo dialog. Compose
 * state fields drive the UI, and dialog callbacks clear them and chain the next dialog.
 */
package com.nornevex.app.ui.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.nornevex.app.data.ads.SplashAdManager
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.security.AntiDebug
import com.nornevex.app.security.BlockedAppInfo
import com.nornevex.app.security.PackageBlocker
import com.nornevex.app.security.RootDetector
import com.nornevex.app.ui.block.NoInternetActivity
import com.nornevex.app.ui.component.BlockedAppsDialog
import com.nornevex.app.ui.maintenance.MaintenanceActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.ui.update.UpdateActivity
import com.nornevex.app.utils.CountryUtils
import com.nornevex.app.utils.MigrationDialogManager
import com.nornevex.app.utils.NetworkMonitor
import com.nornevex.app.utils.NetworkUtils
import com.nornevex.app.utils.NoticeDialogManager
import com.nornevex.app.utils.TelegramDialogManager
import com.nornevex.app.utils.openInTvWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.Locale

class TvActivity : AppCompatActivity() {

    /**
     * Time of the last back press on the Live tab that showed the exit toast; a second press
     * within 2000 ms of it exits.
     */
    private var backPressedTime = 0L

    /**
     * A non-empty list draws BlockedAppsDialog on top of the splash or shell, and makes onResume
     * rescan installed packages.
     */
    private var blockedApps by mutableStateOf<List<BlockedAppInfo>>(emptyList())
    private var currentTab by mutableStateOf(TvTab.LIVE)

    /**
     * While false the splash stays up, back keys are ignored and network monitoring cannot start.
     */
    private var appReady by mutableStateOf(false)

    /**
     * Ensures the isConnected collector is launched only once per activity, while the monitor
     * itself is started and stopped with resume and pause.
     */
    private var networkMonitoringStarted = false
    private var activityResumed = false

    private lateinit var networkMonitor: NetworkMonitor

    /**
     * Set when the collector opens NoInternetActivity, so repeated disconnected emissions do not
     * stack screens; cleared on the next connected emission.
     */
    var isNoInternetShown = false

    private var noticeDialogData by mutableStateOf<TvNoticeDialogData?>(null)
    private var telegramDialogData by mutableStateOf<TvTelegramDialogData?>(null)
    private var migrationDialogData by mutableStateOf<TvMigrationDialogData?>(null)
    /**
     * Makes checkPromoDialogs run once even though continueMainFlow can run again, after a
     * blocked-app rescan or a support result.
     */
    private var promoChecked = false
    /**
     * Timestamp for the 500 ms debounce in handleBackPress.
     */
    private var lastBackHandledMs = 0L

    /**
     * A RESULT_OK from the launched screen reruns the whole gate chain in continueMainFlow.
     */
    private val supportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    continueMainFlow()
                }
            }
        }

    /**
     * Ignores case and surrounding spaces, so " Channels " gives CHANNELS; null or unknown values
     * fall back to LIVE.
     */
    private fun resolveTabFromScreen(screen: String?): TvTab {
        return when (screen?.lowercase()?.trim()) {
            "category", "categories", "channel", "channels" -> TvTab.CHANNELS
            "highlight", "highlights" -> TvTab.HIGHLIGHTS
            else -> TvTab.LIVE
        }
    }

    /**
     * Tries the SIM country, then the network country, then the default locale, accepting each
     * only if it is two letters after uppercasing. For example, an empty SIM value and a network
     * value of "in" give "IN". Returns an empty string when none qualifies.
     */
    private fun detectSimCountry(): String {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.simCountryIso?.uppercase(Locale.US)?.takeIf { it.length == 2 }?.let { return it }
        tm.networkCountryIso?.uppercase(Locale.US)?.takeIf { it.length == 2 }?.let { return it }
        val locale = Locale.getDefault().country.uppercase(Locale.US)
        return if (locale.length == 2) locale else ""
    }

    /**
     * Subscribes to a fixed base topic, plus a per-country topic made by appending an underscore
     * and the lowercase code. Any exception is only logged, so push setup never blocks startup.
     */
    private fun subscribeToFcm() {
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("000")
            val country = detectSimCountry()
            if (country.isNotEmpty()) {
                val countryTopic = "000_${country.lowercase()}"
                com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(countryTopic)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        networkMonitor = NetworkMonitor(this)

        // Takes the initial tab from the launch intent; onNewIntent updates it for later launches.
        currentTab = resolveTabFromScreen(intent.getStringExtra("screen"))

        setContent {
            KhelfyTheme(true) {
                if (!appReady) {
                    TvSplashScreen()
                } else {
                    // TvShell takes positional arguments, so the order of these lambdas and values
                    // must match its parameter list.
                    TvShell(
                        currentTab,
                        // Tab change
                        { currentTab = it },
                        // Exit
                        { finishAffinity() },
                        noticeDialogData?.title,
                        noticeDialogData?.text,
                        telegramDialogData?.text,
                        // Notice dismissed
                        {
                            noticeDialogData = null
                            // Dismissing the notice lets the Telegram dialog follow in the same
                            // session.
                            checkTelegramPromoDialog()
                        },
                        // Telegram open
                        {
                            // Marks this token as never-show before opening the link, so the same
                            // token does not prompt again.
                            telegramDialogData?.let { d ->
                                TelegramDialogManager.markNeverShow(this@TvActivity, d.token)
                                openUrl(d.url)
                            }
                            telegramDialogData = null
                        },
                        // Telegram later
                        {
                            // Records a postponement without a token; shouldShow later weighs it
                            // against the interval.
                            TelegramDialogManager.markLater(this@TvActivity)
                            telegramDialogData = null
                        },
                        // Telegram never
                        {
                            telegramDialogData?.let { d ->
                                TelegramDialogManager.markNeverShow(this@TvActivity, d.token)
                            }
                            telegramDialogData = null
                        },
                        migrationDialogData?.config?.migration_title,
                        migrationDialogData?.config?.migration_message,
                        migrationDialogData?.let {
                            // When the new app is already installed, the button label changes to
                            // open it instead of the configured text.
                            if (it.newInstalled) "Open new app" else it.config.migration_button
                        },
                        migrationDialogData?.config?.migration_force ?: false,
                        migrationDialogData?.let {
                            // Uninstall is offered only when the new app is installed and the
                            // config allows it.
                            it.newInstalled && it.config.migration_show_uninstall
                        } ?: false,
                        // Migration confirm
                        {
                            // Leaves migrationDialogData set; only the dismiss callback clears it
                            // and records it as shown.
                            migrationDialogData?.let { data ->
                                if (data.newInstalled) {
                                    MigrationDialogManager.openNewApp(
                                        this@TvActivity,
                                        data.config.migration_new_package
                                    )
                                } else if (data.config.migration_url.isNotBlank()) {
                                    openUrl(data.config.migration_url)
                                }
                            }
                        },
                        // Uninstall this app
                        {
                            MigrationDialogManager.uninstallSelf(this@TvActivity)
                        },
                        // Migration dismissed
                        {
                            MigrationDialogManager.markShown(this@TvActivity)
                            migrationDialogData = null
                        }
                    )
                }

                // Offers an ACTION_DELETE prompt per blocked package, or exits the whole task.
                if (blockedApps.isNotEmpty()) {
                    BlockedAppsDialog(
                        blockedApps,
                        { packageName ->
                            val intent = Intent(
                                Intent.ACTION_DELETE,
                                Uri.parse("package:$packageName")
                            )
                            startActivity(intent)
                        },
                        { finishAffinity() }
                    )
                }
            }
        }

        // Runs the startup chain in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            startAppFlowSafe()
        }
    }

    private fun openUrl(url: String) {
        // Empty URLs are ignored, and an exception while opening becomes a short toast.
        if (url.isEmpty()) return

        try {
            openInTvWebView(url)
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to open this link.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Consumes both down and up events for BACK and ESCAPE, so default back handling never runs.
     * Acting only on ACTION_UP makes one physical press trigger once.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_BACK && event.keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return super.dispatchKeyEvent(event)
        }

        // Only handle BACK/ESCAPE here
        if (event.action == KeyEvent.ACTION_UP) {
            handleBackPress()
        }
        return true
    }

    private suspend fun startAppFlowSafe() {
        // Closes every activity in the task, not just this one.
        if (RootDetector.isRooted() || AntiDebug.isDebugging()) {
            finishAffinity()
            return
        }

        // When offline at startup, this activity is replaced by NoInternetActivity.
        if (!NetworkUtils.isInternetAvailable(this)) {
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
            return
        }

        try {
            // A timeout throws a TimeoutCancellationException, which the catch below also takes.
            // So a slow or failed fetch only logs, and the chain continues with whatever config
            // FirebaseManager already holds.
            withTimeout(12000L) {
                ConfigRepository.fetch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Keeps the splash up for at least another 1.2 seconds after the fetch.
        delay(1200L)

        withContext(Dispatchers.Main) {
            startAppFlowAfterFetch()
        }
    }

    private fun startAppFlowAfterFetch() {
        // Marks the splash as completed before the gate checks run.
        SplashAdManager.markCompleted(this)
        lifecycleScope.launch {
            continueMainFlow()
        }
    }

    /**
     * Migration takes priority and suppresses the others. Otherwise the notice shows if enabled,
     * non-blank and due, else the Telegram check runs.
     */
    private fun checkPromoDialogs() {
        if (promoChecked) return
        promoChecked = true
        val config = FirebaseManager.config()

        if (MigrationDialogManager.shouldShow(this, config)) {
            // Counts as installed only when a package name is configured and that package is
            // present.
            val newInstalled = config.migration_new_package.isNotBlank() &&
                MigrationDialogManager.isNewAppInstalled(this, config.migration_new_package)
            migrationDialogData = TvMigrationDialogData(
                config = config,
                newInstalled = newInstalled
            )
            return
        }

        if (FirebaseManager.noticeDialogEnabled() && FirebaseManager.noticeDialogText().isNotBlank() &&
            NoticeDialogManager.shouldShow(
                this,
                FirebaseManager.noticeDialogIntervalHours(),
                FirebaseManager.noticeDialogIntervalUnit()
            )
        ) {
            // Records the notice as shown when it is displayed, not when it is dismissed.
            NoticeDialogManager.markShown(this)
            noticeDialogData = TvNoticeDialogData(
                title = FirebaseManager.noticeDialogTitle().ifBlank { "Notice" },
                text = FirebaseManager.noticeDialogText()
            )
        } else {
            checkTelegramPromoDialog()
        }
    }

    private fun checkTelegramPromoDialog() {
        // The token is passed to shouldShow and kept in the dialog data, so never-show choices
        // apply per token.
        val token = FirebaseManager.telegramDialogToken()

        if (FirebaseManager.telegramDialogEnabled() && FirebaseManager.telegramUrl.isNotEmpty() &&
            TelegramDialogManager.shouldShow(
                this,
                FirebaseManager.telegramDialogIntervalHours(),
                FirebaseManager.telegramDialogIntervalUnit(),
                token
            )
        ) {
            telegramDialogData = TvTelegramDialogData(
                text = FirebaseManager.telegramDialogText(),
                url = FirebaseManager.telegramUrl,
                token = token
            )
        }
    }

    /**
     * Each gate has its own try, so an exception in one check skips to the next instead of
     * aborting. The order blocked apps, country, maintenance, update decides which screen wins.
     */
    private suspend fun continueMainFlow() {
        try {
            // Returns without setting appReady; the onResume rescan reruns this method once the
            // list comes back empty.
            val found = PackageBlocker.findBlockedApps(this, FirebaseManager.blockedPackages())
            if (found.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    blockedApps = found
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val countries = FirebaseManager.blockedCountries()
            if (countries.isNotBlank() &&
                CountryUtils.isBlocked(this, countries)
            ) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@TvActivity,
                        "Something went wrong!",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Exits after the toast is queued.
                finishAffinity()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (FirebaseManager.maintenanceMode()) {
                startActivity(
                    Intent(this, MaintenanceActivity::class.java)
                        .putExtra("message", FirebaseManager.maintenanceMessage())
                )
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The fallbacks, a minVer of 1 and forceUpdate false, keep a failing config read from
        // forcing the update screen. For example, a minVer of 40 opens UpdateActivity because 38 <
        // 40, while a minVer of 38 does not.
        val minVer = try { FirebaseManager.minSupportedVersion() } catch (_: Exception) { 1 }
        val forceUpdate = try { FirebaseManager.forceUpdate() } catch (_: Exception) { false }
        if (forceUpdate || 38 < minVer) {
            // If launching UpdateActivity throws, the flow falls through to normal startup.
            try {
                startActivity(
                    Intent(this, UpdateActivity::class.java)
                        .putExtra("message", FirebaseManager.updateMessage())
                        .putExtra("url", FirebaseManager.apkDownloadUrl())
                        .putExtra("force", true)
                )
                finish()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // State changes and dialog checks run on the main thread. startNetworkMonitoringIfNeeded
        // needs appReady already true here.
        withContext(Dispatchers.Main) {
            appReady = true
            startNetworkMonitoringIfNeeded()
            subscribeToFcm()
            checkPromoDialogs()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)

        val target = resolveTabFromScreen(intent.getStringExtra("screen"))
        currentTab = target
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true

        // Rescans only while the blocked-apps dialog is up, so uninstalls made through
        // ACTION_DELETE take effect on return. An empty result hides the dialog and reruns the checks.
        if (blockedApps.isNotEmpty()) {
            lifecycleScope.launch {
                val found = withContext(Dispatchers.IO) {
                    PackageBlocker.findBlockedApps(
                        this@TvActivity,
                        FirebaseManager.blockedPackages()
                    )
                }
                blockedApps = found
                if (found.isEmpty()) continueMainFlow()
            }
        }

        // Does nothing until appReady is true; continueMainFlow calls it again once ready.
        startNetworkMonitoringIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        activityResumed = false
        // Stops the monitor while paused; the collector coroutine stays alive and resumes
        // receiving after start().
        networkMonitor.stop()
    }

    private fun startNetworkMonitoringIfNeeded() {
        // Both flags are needed, so monitoring runs only for a ready, resumed activity.
        if (!appReady || !activityResumed) return

        networkMonitor.start()

        if (!networkMonitoringStarted) {
            networkMonitoringStarted = true

            lifecycleScope.launch {
                // Launched once, so this collector lives for the whole activity lifetime.
                networkMonitor.isConnected.collect { connected ->
                    if (!connected && !isNoInternetShown) {
                        isNoInternetShown = true
                        startActivity(Intent(this@TvActivity, NoInternetActivity::class.java))
                    }
                    if (connected) {
                        isNoInternetShown = false
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun handleBackPress() {
        if (!appReady) return
        val now = System.currentTimeMillis()
        // Presses within 500 ms of the last handled one are dropped.
        if (now - lastBackHandledMs < 500L) return
        lastBackHandledMs = now

        // From any other tab, back first returns to Live instead of exiting.
        if (currentTab != TvTab.LIVE) {
            currentTab = TvTab.LIVE
            return
        }

        // Presses at 0 and 1500 ms exit. Presses at 0 and 2500 ms show the toast again and restart
        // the window from 2500.
        if (now - backPressedTime < 2000) {
            finishAffinity()
        } else {
            backPressedTime = now
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()
        }
    }
}
